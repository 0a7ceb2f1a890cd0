/*
 * Adapts a three-argument text-changed callback to one of two targets chosen by kind, so a single
 * class can serve both listener targets.
 */
package renteto

import android.view.View
import android.widget.TextView
import com.ralrerix.myoldmutual.fenvirio.views.MoneyCardView
import app.common.text.toggleVisibilityOnTextChanged

// kind 0 forwards to MoneyCardView.onSecondaryTextChanged; any other kind forwards to
// toggleVisibilityOnTextChanged on the receiving view.
internal class TextChangedAdapter(
    private val receiver: Any,
    private val kind: Int,
) : (TextView, CharSequence?, CharSequence?) -> Unit {
    override fun invoke(textView: TextView, cs: CharSequence?, cs2: CharSequence?) {
        onTextChanged(textView, cs, cs2)
    }

    fun onTextChanged(textView: TextView, cs: CharSequence?, cs2: CharSequence?) {
        when (kind) {
            // The receiver is cast without a check, so a receiver whose type does not match its
            // kind throws ClassCastException on the first text change.
            0 -> (receiver as MoneyCardView).onSecondaryTextChanged(textView, cs, cs2)
            else -> (receiver as View).toggleVisibilityOnTextChanged(textView, cs, cs2)
        }
    }
}
