/*
 * Renders the header row of an expandable beneficiary-details section: a title, a helper line, a
 * chevron and a bottom divider. The accordion drives it through expand and collapse, which turn
 * the chevron and toggle the divider. setError swaps the helper line for a red message and hides
 * the chevron until the error is cleared.
 */
package app.beneficiary.ui

import accordion.ExpandableHeader
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import app.textbinding.bindTextView
import app.textbinding.bindTextViewWithUpdater
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.ViewBeneficiaryDetailsAccordionHeaderBinding
import com.ralrerix.commonui.delegates.viewBinding

class AccordionHeaderView(context: Context) : FrameLayout(context), ExpandableHeader {

    private val binding: ViewBeneficiaryDetailsAccordionHeaderBinding by viewBinding(
        ViewBeneficiaryDetailsAccordionHeaderBinding::class
    )

    var title by bindTextView(R.id.header)
    var hasError: Boolean = false
        private set
    /**
     * Stored even while an error shows, but pushed to the helper line only when there is no error,
     * so an error message is not overwritten and setError(null) can bring this text back.
     */
    var helperText: CharSequence? = null
        set(value) {
            field = value
            if (!hasError) {
                subText = value
            }
        }

    /**
     * Hides the helper line whenever its text is null or blank, for example after setError(null)
     * when no helperText was ever set.
     */
    private var subText by bindTextViewWithUpdater(R.id.helperTextView) { _, value -> val tv = this
        tv.visibility = if (value.isNullOrBlank()) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    fun rotateChevron(expand: Boolean) {
        binding.chevron.animate().rotation(
            if (expand) 0f else 180f
        )
    }

    override fun expand() {
        rotateChevron(expand = true)
        binding.bottomDivider.visibility = View.GONE
    }

    override fun collapse() {
        rotateChevron(expand = false)
        binding.bottomDivider.visibility = View.VISIBLE
    }

//region Error Handling
    fun setError(@StringRes messageRes: Int) {
        setError(context.getString(messageRes))
    }

    fun setError(message: CharSequence?) {
        hasError = !message.isNullOrBlank()
        binding.chevron.visibility = if (hasError) View.GONE else View.VISIBLE
        binding.helperTextView.setTextColor(
            ContextCompat.getColor(
                context,
                if (hasError) R.color.red else R.color.grey_brownish
            )
        )
        subText = if (hasError) {
            message
        } else {
            helperText
        }
    }
//endregion
}
