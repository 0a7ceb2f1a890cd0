package app.banking.ui

import android.content.DialogInterface
import com.ralrerix.myoldmutual.profile.fragments.UpdateBankDetailsFragment

/**
 * Forgets the update screen's disclaimer dialog once it is dismissed, so the next tap builds a
 * new one.
 */
class DismissListener(private val fragment: UpdateBankDetailsFragment) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        fragment.dialog = null
    }
}
