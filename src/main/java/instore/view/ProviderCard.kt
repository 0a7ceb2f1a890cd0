/*
 * Rounded card that shows a provider image loaded from a URL and shows its text label only when
 * that image fails to load.
 */
package instore.view

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import app.textbinding.bindTextView
import app.ui.loadImage
import com.ralrerix.commonui.delegates.viewBinding
import com.google.android.material.card.MaterialCardView
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.ViewRewardsProviderBinding

class ProviderCard(context: Context) : MaterialCardView(context) {

    private val binding by viewBinding(ViewRewardsProviderBinding::class)

    /**
     * Text for providerLabel, which doubles as the fallback shown when the image cannot be loaded.
     */
    var alternativeText by bindTextView(
        R.id.providerLabel
    )

    init {
        radius = resources.getDimension(R.dimen.providerView_cornerRadius)
    }

    fun setImageUrl(imageUrl: String) {
        // The label is shown on error and hidden on success, so each new URL sets the label by
        // that load's own outcome.
        binding.providerImage.loadImage(
            url = imageUrl,
            placeholder = ContextCompat.getDrawable(context, R.drawable.img_thumbnail_placeholder),
            onError = {
                binding.providerLabel.visibility = View.VISIBLE
            },
            onSuccess = {
                binding.providerLabel.visibility = View.GONE
            }
        )
    }
}
