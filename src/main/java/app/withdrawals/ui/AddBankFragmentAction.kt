/*
 * Banner callback that ignores the banner it gets and calls setTabs on the add-bank fragment with
 * that fragment's errorBannerId.
 */
package app.withdrawals.ui

import app.fragment.ext.setTabs
import com.ralrerix.commonui.view.BannerView
import com.ralrerix.myoldmutual.withdrawals.fragments.withdrawals.AddBankFragment

internal class AddBankFragmentAction(
    private val addBankFragment: AddBankFragment,
) : (BannerView) -> Unit {

    override fun invoke(banner: BannerView) {
        addBankFragment.setTabs(addBankFragment.errorBannerId)
    }
}
