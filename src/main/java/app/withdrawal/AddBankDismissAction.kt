/*
 * Banner dismiss callback that ignores the banner passed in and calls setTabs with the add-bank
 * fragment's dialogId.
 */
package app.withdrawal

import app.fragment.ext.setTabs
import com.ralrerix.commonui.view.BannerView
import com.ralrerix.myoldmutual.withdrawals.fragments.plancancellation.AddBankFragment

class AddBankDismissAction(val addBankFragment: AddBankFragment): (BannerView) -> Unit {
  override fun invoke(banner: BannerView) {
    addBankFragment.setTabs(addBankFragment.dialogId)
  }
}
