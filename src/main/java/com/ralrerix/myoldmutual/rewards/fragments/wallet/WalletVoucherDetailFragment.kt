/*
 * Shows the wallet voucher that RewardsViewModel holds as selectedVoucher: a partner card with its
 * logo, the voucher name, a QR code of its number, the formatted expiry date and, when they
 * differ, the remaining and original values. The selection must be set before this fragment opens,
 * because building the view fails without it. The toolbar navigation action goes to the rewards
 * destination, and both fetch callbacks do nothing.
 */
package com.ralrerix.myoldmutual.rewards.fragments.wallet

import app.feedback.ScreenTrackable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import app.animation.StaggeredIntroFragment
import com.ralrerix.commonui.delegates.viewBinding
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.ThemeMode
import com.ralrerix.myoldmutual.databinding.FragmentRewardsWalletVoucherDetailsBinding
import com.ralrerix.myoldmutual.databinding.ViewRewardsPartnerCardBinding
import com.ralrerix.myoldmutual.fragment.DataFetcher
import app.fragment.ext.navController
import app.fragment.ext.navigateToDestination
import app.fragment.ext.productsViewModel
import app.fragment.ext.splitIntoChunks
import app.localization.Localization
import app.ui.loadImage
import rewards.viewmodel.RewardsViewModel
import walletactions.PartnerLogoLoadListener

class WalletVoucherDetailFragment : StaggeredIntroFragment(R.layout.fragment_rewards_wallet_voucher_details), DataFetcher, ScreenTrackable {
  private val binding by viewBinding<FragmentRewardsWalletVoucherDetailsBinding>()
  override val screenName = "rewards_walletVoucher_details"

  private val viewModel by activityViewModels<RewardsViewModel>()

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    trackScreen(this)
    productsViewModel.setToolbarVisible(true)
    productsViewModel.applyStyling(ThemeMode.LIGHT, true)
    productsViewModel.updateMenuVisibility(true, true)
    productsViewModel.setNavigationListener {
      navController.navigateToDestination(R.id.rewardsFragment)
    }

    // load the selected voucher
    val voucher = requireNotNull(viewModel.selectedVoucher)
    val partnerLayout = ViewRewardsPartnerCardBinding.inflate(layoutInflater)
    // A placeholder shows while the partner logo loads; on failure, the listener receives the
    // partner card and the voucher to handle it.
    partnerLayout.partnerLogo.loadImage(
      voucher.partner.imageUrl,
      ContextCompat.getDrawable(requireContext(), R.drawable.img_thumbnail_placeholder),
      onError = PartnerLogoLoadListener(partnerLayout, voucher)
    )
    // The partner card serves only as display here, so taps on it are switched off.
    partnerLayout.root.isClickable = false
    // Width matches the parent and height wraps the card's content.
    binding.partnerDetails.addView(
      partnerLayout.root,
      ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    )
    binding.voucherName.text = voucher.name

    // render QR & expiry date
    binding.qrCodeView.setCode(voucher.number, voucher.number.splitIntoChunks(3))
    // The expiry date is formatted with the app's localized date formatter and placed into a
    // string resource.
    binding.expiryDate.text = requireContext().getString(R.string.rewards_label_walletVoucherExpiryDate, voucher.expiryDate.format(Localization.getDateFormatter()))

    // only show remaining value if its different to the original
    if (voucher.remainingValue?.value != voucher.originalValue?.value) {
      binding.valuesContainer.visibility = View.VISIBLE
      binding.remainingValue.text = voucher.remainingValue?.decoratedValue
      binding.originalValue.text = voucher.originalValue?.decoratedValue
    }
    introAnimator.start()
  }

  /**
   * No-op DataFetcher callbacks, since this screen reads only what the view model already holds.
   */
  override fun onFetchComplete() = Unit
  override fun onFetchFallback() = Unit

  override fun createAnimators() {
    animateViews(introAnimator,
      binding.partnerDetails,
      binding.voucherName,
      binding.valuesContainer,
      binding.qrCodeView,
      binding.expiryDate,
      binding.omLogo
    )
  }
}
