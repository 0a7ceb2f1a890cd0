package profile

import android.view.View
import android.widget.TextView
import com.ralrerix.myoldmutual.profile.view.BankItemView

/**
 * Shows the additional info group only when the given value is not blank.
 */
class AdditionalInfoVisibility(
    private val itemView: BankItemView
) : (TextView, CharSequence?, CharSequence?) -> Unit {

    override fun invoke(textView: TextView, label: CharSequence?, value: CharSequence?) {
        // Visibility is set on the additional info group, not the given text view. A
        // whitespace-only value counts as blank.
        itemView.binding.additionalInfo.setVisibility(
            when {
                value.isNullOrBlank() -> View.GONE
                else -> View.VISIBLE
            }
        )
    }
}
