/*
 * Turns a nullable account number into display text through a string resource, using the
 * BankItemView's context.
 */
package profile

import android.widget.TextView
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.profile.view.BankItemView
import app.interop.getFormattedTextMarkup
import kotlin.math.min

/**
 * Formats an account number for display, keeping only its last four characters.
 */
class AccountNumberFormatter(
    private val itemView: BankItemView
) : (TextView, CharSequence?) -> CharSequence? {

    override fun invoke(textView: TextView, accountNumber: CharSequence?): CharSequence? =
        accountNumber?.run {
            // Taking min(4, length) trailing characters avoids a negative start index: "123456"
            // yields "3456" and "12" stays "12"; null returns null unformatted.
            itemView.context.getFormattedTextMarkup(
                R.string.bankItem_accountNumberFormat,
                subSequence(length - min(4, length), length)
            )
        }
}
