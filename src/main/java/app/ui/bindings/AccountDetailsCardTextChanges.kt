package app.ui.bindings

import android.widget.TextView
import com.ralrerix.myoldmutual.rewards.views.AccountDetailsCard

// The card's description and action text bindings restyle the title on each change, as the
// card's own delegates do.

internal fun AccountDetailsCard.onDescriptionTextChanged(
    textView: TextView,
    oldText: CharSequence?,
    newText: CharSequence?
) {
    AccountDetailsCard.styleText(this, textView, title, newText)
}

internal fun AccountDetailsCard.onActionTextChanged(
    textView: TextView,
    oldText: CharSequence?,
    newText: CharSequence?
) {
    AccountDetailsCard.styleText(this, textView, title, newText)
}
