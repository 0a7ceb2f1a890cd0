/*
 * Hides the multiple-premiums error text with GONE, so the text also gives up its layout space.
 */
package app.premium.ui

import android.view.View
import com.ralrerix.myoldmutual.premiummanagement.fragments.MultiplePremiumsFragment

class HideErrorTextAction(
        private val fragment: MultiplePremiumsFragment
) : () -> Unit {

    override fun invoke() {
        fragment.binding.errorText.visibility = View.GONE
    }
}
