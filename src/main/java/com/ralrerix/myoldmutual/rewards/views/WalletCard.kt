/*
 * Renders the rewards wallet card in one of two states, a no-wallet prompt or a list of vouchers.
 * Each state shows its own view group and hides the other group and the error card. Both states
 * reuse one wallet button, whose default text colour and icon tint are captured at construction so
 * a greyed-out disabled look can be undone later. Content, shimmer and error views are exposed
 * through LandingContentState.
 */
package com.ralrerix.myoldmutual.rewards.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.ralrerix.commonui.view.ViewFactory
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.ListitemRewardsWalletVoucherBinding
import com.ralrerix.myoldmutual.databinding.ViewRewardsWalletBinding
import com.ralrerix.myoldmutual.rewards.model.wallet.WalletVoucher
import instore.view.LandingContentState
import app.textbinding.bindTextView
import app.ui.loadImage
import com.ralrerix.commonui.delegates.viewBindings

class WalletCard
    constructor(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs), LandingContentState {
        private val binding by viewBindings(ViewRewardsWalletBinding::class)

        // Mirrors its value into the wallet button text. showNoWalletState writes the button text
        // directly, so after that call this property may no longer match what the button shows.
        var actionText: String? = null
            set(value) {
                field = value
                binding.walletButton.text = value
            }

        override val contentView: View = binding.cardContent
        override val shimmerView: View = binding.shimmers.root
        override val errorView: LandingErrorCard = binding.errorCard

        // Read once at construction, before any state method can grey the button, so
        // enableWalletButton has the original colours to restore.
        private val defaultButtonTextColor = binding.walletButton.textColor
        private val defaultButtonIconTint = binding.walletButton.iconTint

        @DrawableRes override val iconId: Int = R.drawable.ic_rewards_wallet

        @StringRes override val headerId: Int = R.string.rewards_title_walletCard

        @StringRes override val errorTitleId: Int = R.string.sorry

        var title: CharSequence? by bindTextView(R.id.title)

        var description: CharSequence? by bindTextView(R.id.descriptionTextView)

        init {
            orientation = VERTICAL
        }

        fun showNoWalletState(
            title: String,
            description: String,
            @StringRes textId: Int,
            clickable: Boolean,
            onClick: () -> Unit
        ) {
            this.title = title
            this.description = description

            binding.noWalletGroup.visibility = View.VISIBLE
            binding.walletGroup.visibility = View.GONE
            binding.errorCard.visibility = View.GONE

            binding.walletButton.text = context.getString(textId)
            binding.walletButton.setIconResource(R.drawable.ic_arrow_forward)

            // A non-clickable prompt disables the button and paints its text and icon in
            // grey_cool. The clickable branch restores the defaults first, because an earlier call
            // may have greyed the button.
            if (!clickable) {
                binding.walletButton.isEnabled = false
                binding.walletButton.textColor = ContextCompat.getColor(context, R.color.grey_cool)
                binding.walletButton.iconTint =
                    ContextCompat.getColor(context, R.color.grey_cool)
            } else {
                enableWalletButton()
                binding.walletButton.setOnClickListener { onClick() }
            }
        }

        fun showVouchers(
            vouchers: List<WalletVoucher>,
            @StringRes actionTextId: Int,
            onActionClick: () -> Unit,
            onVoucherClick: (WalletVoucher) -> Unit
        ) {
            // Set through actionText so the stored value and the button text agree in the voucher
            // state.
            this.actionText = context.getString(actionTextId)

            binding.walletButton.setIconResource(R.drawable.ic_arrow_forward)
            // Needed because a previous no-wallet call may have left the button disabled and grey.
            enableWalletButton()
            binding.walletButton.setOnClickListener { onActionClick() }
            binding.walletGroup.visibility = View.VISIBLE
            binding.noWalletGroup.visibility = View.GONE
            binding.errorCard.visibility = View.GONE

            // One pixel value serves as the top and bottom padding of every voucher row and as the
            // button's top margin.
            val topMargin = resources.getDimensionPixelSize(R.dimen.margin_medium)

            ViewFactory(
                context,
                R.layout.listitem_rewards_wallet_voucher
            ) { voucher: WalletVoucher, view: View ->
                val itemBinding = ListitemRewardsWalletVoucherBinding.bind(view)
                // The placeholder shows while the partner logo loads; if loading fails, the row
                // swaps the image for the partner's name as text.
                itemBinding.icon.loadImage(
                    voucher.partner.imageUrl,
                    ContextCompat.getDrawable(context, R.drawable.img_thumbnail_placeholder),
                    onError = {
                        // Fall back to the partner's name when the logo cannot be loaded
                        itemBinding.partnerName.text = voucher.partner.name
                        itemBinding.partnerName.isVisible = true
                        itemBinding.icon.isVisible = false
                    }
                )

                itemBinding.name.text = voucher.name
                view.setPadding(0, topMargin, 0, topMargin)
                view.setOnClickListener { onVoucherClick(voucher) }
            }.bindItems(vouchers, binding.walletContainer)
            // The params are assigned back rather than only mutated, because setLayoutParams
            // triggers a relayout that picks up the new margin.
            val layoutParams = binding.walletButton.layoutParams as MarginLayoutParams
            layoutParams.topMargin = topMargin
            binding.walletButton.layoutParams = layoutParams
        }

        // Shared by both states to undo the disabled grey look; it does not change the click
        // listener.
        private fun enableWalletButton() {
            binding.walletButton.isEnabled = true
            binding.walletButton.textColor = defaultButtonTextColor
            binding.walletButton.iconTint = defaultButtonIconTint
        }

        override fun setLoading(isLoading: Boolean) {}
    }
