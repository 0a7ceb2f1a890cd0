/*
 * Callback for entering multi-select mode: relabels the fragment's multi-select button with the
 * cancel text; the cancelled callback puts the original text back.
 */
package app.banking.ui

import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.profile.fragments.ViewDocumentsFragment

internal class MultiSelectStartedReference(
    private val fragment: ViewDocumentsFragment
) : () -> Unit {

    override fun invoke() {
        fragment
            .binding
            .multiSelectButton
            .setText(R.string.viewDocuments_button_cancel)
    }
}
