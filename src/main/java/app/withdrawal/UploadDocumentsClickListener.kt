/*
 * Handles two kinds of click on the document upload screen, picked by mode. Confirm first passes
 * the pending request code to setTabs and marks every listed DocumentView that lacks a matching
 * attachment. If any row is marked, it shows an indefinite error banner whose dismiss action calls
 * setTabs again. Otherwise it starts the upload through the upload view model, showing the shared
 * loader on success or navigating to the confirmation screen if the upload did not start. The
 * other mode launches a document-open intent for the tapped row.
 */
package app.withdrawal

import android.content.Intent
import android.view.View
import app.feedback.showErrorIndefinite
import app.fragment.ext.getNavController
import app.fragment.ext.navigateToDestination
import app.fragment.ext.setTabs
import app.interop.getTextMarkup
import loading.LoaderHolder as LoaderProvider
import app.withdrawals.DocumentUploadViewModel
import com.ralrerix.commonui.view.BannerView
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.profile.view.DocumentView
import com.ralrerix.myoldmutual.withdrawals.fragments.plancancellation.UploadDocumentsFragment
import views.children

// mode 0 handles the confirm action; any other mode opens the document picker for a tapped row
class UploadDocumentsClickListener(
  val fragment: UploadDocumentsFragment,
  val mode: Int
): View.OnClickListener {
  override fun onClick(view: View?) {
    when (mode) {
      0 -> {
        fragment.setTabs(fragment.pendingRequestCode)
        // A row is stale when no attachment matches both its type and its productId; onEach flags
        // each such row with the no-selection error and keeps it in the sequence for counting.
        val staleItems = fragment.binding.documentListContainer.children
          .filterIsInstance<DocumentView>()
          .filter {
            // Throws ClassCastException if a row's backingData is not a ProductDocument.
            val productDocument = it.backingData as UploadDocumentsFragment.ProductDocument
            fragment.attachedDocuments.none { attachment ->
              attachment.type == productDocument.type && attachment.productId == productDocument.productId
            }
          }
          .onEach { it.applyResult(true, R.string.withdrawals_uploadDocuments_error_noSelection) }
        if (staleItems.count() != 0) {
          val annotatedText = fragment.requireContext().getTextMarkup(R.string.button_dismiss)
          val alertAction =
            UploadDocumentsDismissAction(fragment)
          val button2 = BannerView.Button(null, annotatedText, alertAction)
          // The value returned for the banner is stored in pendingRequestCode, so the dismiss
          // action and the next confirm pass it to setTabs.
          fragment.pendingRequestCode = fragment.showErrorIndefinite(
              fragment,
              R.string.withdrawals_uploadDocuments_errorBanner,
              arrayOf(button2),
              false
          )
        } else {
          // contractId!! throws NullPointerException when the journey data has no contract id.
          val uploadStarted = fragment.uploadViewModel.uploadDocuments(
            fragment.products,
            fragment.attachedDocuments,
            fragment.documentProducts,
            fragment.viewModel.journeyData.contractId!!
          )
          if (uploadStarted) {
            LoaderProvider.loader.show()
          } else {
            fragment.getNavController().navigateToDestination(R.id.planCancellationConfirmationFragment)
          }
        }
      }
      else -> {
        if (view is DocumentView) {
          val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
          intent.addCategory(Intent.CATEGORY_OPENABLE)
          intent.type = "*/*"
          intent.putExtra(Intent.EXTRA_MIME_TYPES, DocumentUploadViewModel.allowedMimeTypes)
          // The row's tag must be an Int, or this cast throws; it becomes the request code that
          // onActivityResult receives back.
          val documentType = view.tag as Int
          fragment.startActivityForResult(intent, documentType)
        }
      }
    }
  }
}
