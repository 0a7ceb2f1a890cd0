/*
 * Card showing a reward with a title, description, action button and icon, whose text and icon
 * properties read and write the inflated views directly rather than keeping their own state. Init
 * fills them from the ClaimRewardCard styled attributes. Callers can then swap the icon for a URL
 * image or a partner logo and attach a button action.
 */
package instore.view

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.textbinding.bindTextView
import app.ui.loadImage

import com.ralrerix.myoldmutual.R.styleable as StyleableAttrs
import com.ralrerix.commonui.delegates.viewBinding
import com.google.android.material.card.MaterialCardView
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.ViewRewardsClaimBinding
import com.ralrerix.myoldmutual.rewards.model.spend.instore.SimplifiedPartner

class ClaimRewardCard(context: Context) : MaterialCardView(context) {

    private val binding by viewBinding(ViewRewardsClaimBinding::class)

    var title by bindTextView(R.id.title)

    var description by bindTextView(R.id.description)

    var actionText: CharSequence?
        get() = binding.claimRewardButton.text
        set(value) {
            binding.claimRewardButton.text = value
        }

    var icon: Drawable?
        get() = binding.iconView.drawable
        set(value) {
            binding.iconView.setImageDrawable(value)
        }

    init {
        cardElevation = resources.getDimension(R.dimen.cardView_elevation)

        // With a null attribute set, values can only come from the context's theme; the TypedArray
        // is read inside apply and recycled right after, so it must not be touched later.
        context.obtainStyledAttributes(null, StyleableAttrs.ClaimRewardCard).apply {
            title = getString(3)
            description = getString(1)
            actionText = getString(0)

            // The icon is only replaced when the attribute is present, so an unset attribute
            // leaves whatever drawable the layout gave the image view.
            if (hasValue(2)) {
                icon = getDrawable(2)
            }
        }.recycle()
    }

    fun setIconUrl(url: String?) {
        binding.iconView.loadImage(url)
    }

    fun setOnClickAction(onClick: () -> Unit) {
        // The listener goes on the claim button, not the card, and replaces any listener set
        // before.
        binding.claimRewardButton.setOnClickListener {
            onClick()
        }
    }

    fun setPartnerLogo(partner: SimplifiedPartner) {
        binding.iconView.loadImage(
            url = partner.imageUrl,
            placeholder = ContextCompat.getDrawable(context, R.drawable.img_thumbnail_placeholder),
            onError = {
                // without a logo, the partner name is shown instead
                binding.partnerName.text = partner.name
                binding.partnerName.isVisible = true

                binding.iconView.isVisible = false
            }
        )
        isClickable = false
    }
}
