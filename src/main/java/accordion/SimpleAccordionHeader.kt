/*
 * A header with a title and a chevron. It turns the expand and collapse calls from
 * ExpandableHeader into chevron rotations.
 */
package accordion

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.ViewSimpleAccordionHeaderBinding
import com.ralrerix.commonui.delegates.binding

class SimpleAccordionHeader(context: Context) : ConstraintLayout(context), ExpandableHeader {
    private val binding by binding<ViewSimpleAccordionHeaderBinding>()

    fun animateChevron(expanded: Boolean) {
        // The rotation is absolute, at 0 degrees when expanded and 180 when collapsed, so repeated
        // calls settle on the same angle.
        binding.chevron.animate().rotation(if (expanded) 0.0f else 180.0f)
    }

    fun setTitle(text: CharSequence) {
        binding.title.text = text
    }

    fun setIconVisibility(visible: Boolean) {
        // GONE takes the chevron out of the layout, so the title can use its space.
        binding.chevron.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun expand() {
        animateChevron(expanded = true)
    }

    override fun collapse() {
        animateChevron(expanded = false)
    }

    init {
        // The white colour resource is loaded as the background drawable.
        this.setBackground(ContextCompat.getDrawable(context, R.color.white))
    }
}
