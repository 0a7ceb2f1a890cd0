package app.claims.ui

import app.fragment.ext.dismissBanner as dictateBankAccountOperation
import com.ralrerix.commonui.view.BannerView
import com.ralrerix.myoldmutual.claims.fragments.AddBankFragment

/**
 * Hands the fragment and its error dialog id to the bank account operation.
 */
class AddBankAction internal constructor(
        private val fragment: AddBankFragment
) : Function1<BannerView, Unit> {
    /**
     * The banner passed in is not used; only the fragment and its own error dialog id go to the
     * operation.
     */
    override fun invoke(it: BannerView) {
        fragment.dictateBankAccountOperation(fragment.errorDialogId)
    }
}
