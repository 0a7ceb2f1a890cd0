/*
 * Returns the dashed upload button to its empty state. It drops the fragment's attachments,
 * restores the dashed background, heading and subheading, hides the tick, and sets the share icon
 * with no color filter. The subheading color is resolved through the modal config's context.
 */
package app.renmelix.ui

import android.view.View
import app.ui.cards.FullscreenModalView
import androidx.core.content.ContextCompat
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.renmelix.fragments.SubmitRenmeLixFragment
import com.ralrerix.myoldmutual.databinding.PartialDashedButtonBinding

class ResetUploadAreaAction(
    private val fragment: SubmitRenmeLixFragment,
    private val binding: PartialDashedButtonBinding,
    private val contextProvider: FullscreenModalView.Config,
) : () -> Unit {
    override fun invoke() {
        // Clearing the attachments first keeps the fragment's list in step with the empty look set
        // below.
        fragment.attachments.clear()
        with(binding) {
            root.setBackgroundResource(R.drawable.btn_upload_dashed)
            uploadTick.visibility = View.GONE
            mainTextView.text = fragment.getString(R.string.renmeLix_upload_heading)
            subTextView.text = fragment.getString(R.string.renmeLix_upload_subheading)
            subTextView.setTextColor(ContextCompat.getColor(contextProvider.context, R.color.grey_brownish))
            dashImage.clearColorFilter()
            dashImage.setImageResource(R.drawable.ic_content_share)
        }
    }
}
