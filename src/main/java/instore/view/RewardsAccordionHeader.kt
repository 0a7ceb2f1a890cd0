/*
 * Accordion header that rotates its chevron and toggles a bottom divider on expand and collapse;
 * only a header flagged last shows the divider while collapsed.
 */
package instore.view

import accordion.ExpandableHeader
import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.textbinding.bindTextView
import com.ralrerix.commonui.delegates.viewBinding
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.ViewRewardsAccordionHeaderBinding

class RewardsAccordionHeader(context: Context) : ConstraintLayout(context), ExpandableHeader {

    private val binding by viewBinding(ViewRewardsAccordionHeaderBinding::class)

    var title by bindTextView(R.id.header)

    var last = false
        set(value) {
            binding.bottomDivider.visibility = if (value) View.VISIBLE else View.GONE
            field = value
        }

    fun setExpanded(isExpanded: Boolean) {
        // animate() rotates from the current angle, so expanded ends at 0 degrees and collapsed at
        // 180.
        binding.chevron.animate()
            .rotation(if (isExpanded) 0f else 180f)
    }

    override fun expand() {
        setExpanded(true)
        // Hidden on expand even for the last header; collapse restores it only while last is true.
        binding.bottomDivider.isVisible = false
    }

    override fun collapse() {
        setExpanded(false)
        if (last) binding.bottomDivider.isVisible = true
    }
}
