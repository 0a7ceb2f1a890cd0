/*
 * Callback for leaving multi-select mode: restores the multi-select label on the fragment's
 * button, undoing the cancel label set when selection started.
 */
package app.banking.ui

import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.profile.fragments.ViewDocumentsFragment

internal class MultiSelectCancelledReference(
    private val fragment: ViewDocumentsFragment
) : () -> Unit {

    override fun invoke() {
        fragment
            .binding
            .multiSelectButton
            .setText(R.string.viewDocuments_button_multiSelect)
    }
}
