/*
 * Base for horizontal settings rows with an icon and a text, backed by a view binding whose class
 * each subclass supplies. The constructor reads text, icon and icon tint from the SettingsItem
 * attributes and sets equal start and end padding. The init block already uses textView and
 * iconView, so subclass implementations must be readable during construction.
 */
package settings.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.ralrerix.commonui.delegates.viewBinding
import com.ralrerix.myoldmutual.R
import kotlin.reflect.KClass

abstract class SettingsItemView<T : ViewBinding>(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    val binding: T by viewBinding(getBindingClass())

    var text: CharSequence?
        get() = textView.text
        set(value) {
            textView.text = value
        }

    /**
     * With no tint list set, the getter reports Color.MAGENTA. The setter replaces any tint list
     * with one color for all states.
     */
    var iconColor: Int
        get() = iconView.imageTintList?.defaultColor ?: Color.MAGENTA
        set(value) {
            iconView.imageTintList = ColorStateList.valueOf(value)
        }

    var icon: Drawable?
        get() = iconView.drawable
        set(value) {
            iconView.setImageDrawable(value)
        }

    init {
        orientation = HORIZONTAL
        with(context) {
            val contentMargin = resources.getDimensionPixelOffset(R.dimen.margin_medium)
            // Keeps the top and bottom padding from XML and overrides only the horizontal sides
            // with margin_medium.
            setPadding(contentMargin, paddingTop, contentMargin, paddingBottom)

            val typedArray =
                obtainStyledAttributes(attrs, R.styleable.SettingsItem)
            text = typedArray.getString(R.styleable.SettingsItem_settingsItemText)
            icon = typedArray.getDrawable(R.styleable.SettingsItem_settingsItemIcon)
            // If the attribute is unset, the tint falls back to the onyx color.
            iconColor = typedArray.getColor(
                R.styleable.SettingsItem_settingsItemIconColor,
                ContextCompat.getColor(context, R.color.onyx)
            )
            // Recycled after the last read; the typed array must not be used after this.
            typedArray.recycle()
        }
    }

    /**
     * Because it is final, no subclass override can run when init calls setPadding.
     */
    final override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        super.setPadding(left, top, right, bottom)
    }

    abstract val textView: TextView

    abstract val iconView: ImageView

    abstract fun getBindingClass(): KClass<T>

    /**
     * A resource-id alternative to the icon property, and open for subclasses.
     */
    open fun setIcon(@DrawableRes iconResId: Int) {
        iconView.setImageResource(iconResId)
    }

    open fun setText(@StringRes textResId: Int) {
        textView.setText(textResId)
    }

}
