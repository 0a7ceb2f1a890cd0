/*
 * Shows a coloured text label and moves it onto a ring around its parent, at a fraction of a turn
 * given by angle; setPosition needs the label's measured width and height, so it must run after
 * layout.
 */
package app.label

import android.annotation.SuppressLint
import android.content.Context
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.ralrerix.myoldmutual.R
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

@SuppressLint("ViewConstructor")
class LabelView(
    context: Context, text: String, val color: Int, private var angle: Float
) :
    TextView(context, null) {

    init {
        id = ViewCompat.generateViewId()

        this.text = text

        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.label_defaultTextSize))
        setTextColor(color)

        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    fun setPosition(parentRadius: Float) {
        val oldX = x
        val oldY = y

        val padding = context.resources.getDimension(R.dimen.label_padding)

        val r: Float = parentRadius + padding

        // Pushes sideways labels further out: angle 0 or 0.5 gives 0, angle 0.25 gives 1, then
        // scaled by half the width.
        var radiusFactor: Float = (0.5f * (1 + cos(4 * PI * angle + PI))).toFloat()
        radiusFactor *= width / 2f
        val totalR = r + radiusFactor

        val newX = x
        val newY = y

        // Angle is in turns: 0 moves the label up from its current point by totalR less half its
        // height, and 0.25 moves it left by that amount.
        val theta = -2 * PI * angle

        y = (
                (newX - oldX) * sin(theta) + (newY - totalR - oldY + height / 2) * cos(theta)
                        // to align label's center
                        + oldY
                ).toFloat()

        x = (
                (newX - oldX) * cos(theta) - (newY - totalR - oldY + height / 2) * sin(theta)
                        + oldX
                ).toFloat()
    }

}
