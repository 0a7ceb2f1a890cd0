/*
 * Banner dismiss callback that ignores the banner and passes the fragment's pendingRequestCode,
 * read at dismiss time, to setTabs.
 */
package app.withdrawal

import app.fragment.ext.setTabs
import com.ralrerix.commonui.view.BannerView
import com.ralrerix.myoldmutual.withdrawals.fragments.plancancellation.UploadDocumentsFragment

class UploadDocumentsDismissAction(val fragment: UploadDocumentsFragment): (BannerView) -> Unit {
  override fun invoke(banner: BannerView) {
    fragment.setTabs(fragment.pendingRequestCode)
  }
}
