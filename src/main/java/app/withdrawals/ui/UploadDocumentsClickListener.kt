/*
 * Click handler for the document upload step, with behaviour chosen by mode. Mode 0 checks each
 * DocumentView in the list container against attachedDocuments by type and product id. It flags
 * each view that has no match, then either starts the upload or shows a dismissible error banner.
 * Any other mode opens the system document picker for the clicked DocumentView. lastTag holds the
 * last banner shown; it is dismissed at the start of each check and by the banner's own button.
 */
package app.withdrawals.ui

import android.content.Intent
import android.view.View
import app.fragment.ext.dismissBanner as dismissPreviousMessages
import app.feedback.showErrorIndefinite
import app.fragment.ext.getNavController
import app.fragment.ext.navigateToDestination
import app.interop.getTextMarkup
import loading.LoaderHolder
import app.withdrawals.DocumentUploadViewModel
import com.ralrerix.commonui.view.BannerView
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.profile.view.DocumentView
import com.ralrerix.myoldmutual.withdrawals.fragments.withdrawals.UploadDocumentsFragment
import views.children

class UploadDocumentsClickListener(
    val mode: Int,
    val fragment: UploadDocumentsFragment,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> fragment.apply {
                // Removes any banner left from an earlier attempt before the views are checked
                // again.
                dismissPreviousMessages(lastTag)
                // Every document view without a matching upload is marked, not only the first one
                var errorStatus = true
                binding.documentListContainer.children.filter(DocumentViewFilter).forEach { child ->
                    (child as DocumentView).also { documentView ->
                        (documentView.backingData as UploadDocumentsFragment.ProductDocument).also { productDocument ->
                            attachedDocuments.none { upload -> upload.type == productDocument.type && upload.productId == productDocument.productId }.also { isNone ->
                                if (isNone) {
                                    documentView.applyResult(true, R.string.withdrawals_uploadDocuments_error_noSelection)
                                    errorStatus = false
                                }
                            }
                        }
                    }
                }
                when {
                    errorStatus -> {
                        // When uploadDocuments returns true, the shared loader is shown and no
                        // navigation happens here. When it returns false, the flow goes straight
                        // to the confirmation screen.
                        if (uploadViewModel.uploadDocuments(
                                products,
                                attachedDocuments,
                                documentProducts,
                                viewModel.journeyData.contractId!!
                            )
                        ) {
                            LoaderHolder.loader.show()
                        } else
                            navigateToDestination(getNavController(), R.id.withdrawalConfirmationFragment)
                    }
                    else -> {
                        // The banner has one button, which dismisses it through lastTag.
                        val buttons = listOf(
                            BannerView.Button(
                                null,
                                requireContext().getTextMarkup(R.string.button_dismiss),
                                { dismissPreviousMessages(lastTag) }
                            )
                        ).toTypedArray()
                        // The returned tag is stored so that the next check or the Dismiss button
                        // can remove this banner.
                        lastTag = showErrorIndefinite(
                            this,
                            R.string.withdrawals_uploadDocuments_errorBanner,
                            buttons,
                            false
                        )
                    }
                }
            }
            else -> fragment.apply {
                // Clicks on views other than DocumentView do nothing.
                if (view is DocumentView) {
                    val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                        addCategory(Intent.CATEGORY_OPENABLE)
                        // Any MIME type is requested, then EXTRA_MIME_TYPES narrows the picker to
                        // the allowed list.
                        type = "*/*"
                        putExtra(Intent.EXTRA_MIME_TYPES, DocumentUploadViewModel.allowedMimeTypes)
                    }
                    // The view's tag must hold an Int, or the cast throws. That value becomes the
                    // request code returned with the result.
                    startActivityForResult(intent, view.tag as Int)
                }
            }
        }
    }
}
