/*
 * Lists every voucher in the wallet result from the activity-shared RewardsViewModel, then plays
 * the staggered intro. One list item is inflated per voucher into the container, through a binder
 * that is given this fragment. Any earlier voucher selection is cleared first, so the detail
 * screen, which requires a selection, needs a new one set before it opens.
 */
package com.ralrerix.myoldmutual.rewards.fragments.wallet

import app.feedback.ScreenTrackable
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.ralrerix.commonui.view.ViewFactory
import app.animation.StaggeredIntroFragment
import com.ralrerix.commonui.delegates.viewBinding
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.ThemeMode
import com.ralrerix.myoldmutual.databinding.FragmentRewardsWalletVouchersBinding
import com.ralrerix.myoldmutual.fragment.DataFetcher
import app.fragment.ext.productsViewModel
import rewards.viewmodel.RewardsViewModel
import walletactions.WalletVoucherBinder

class WalletVoucherListFragment : StaggeredIntroFragment(R.layout.fragment_rewards_wallet_vouchers), DataFetcher, ScreenTrackable {
  private val binding by viewBinding<FragmentRewardsWalletVouchersBinding>()
  override val screenName = "rewards_walletVoucher_list"

  val viewModel by activityViewModels<RewardsViewModel>()

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    trackScreen(this)
    productsViewModel.setToolbarVisible(true)
    productsViewModel.applyStyling(ThemeMode.LIGHT, true)
    productsViewModel.updateMenuVisibility(false, false)

    // reset any previously selected values
    viewModel.selectedVoucher = null

    // load all the available vouchers
    val vouchers = requireNotNull(viewModel.walletResult.value?.value?.vouchers)
    ViewFactory(requireContext(), R.layout.listitem_wallet_voucher, WalletVoucherBinder(this)).bindItems(vouchers, binding.voucherContainer)
    introAnimator.start()
  }

  /**
   * Both callbacks do nothing, because the list is built once from data that is already loaded.
   */
  override fun onFetchComplete() = Unit
  override fun onFetchFallback() = Unit

  override fun createAnimators() {
    animateViews(introAnimator,
      binding.tableTitle,
      binding.tableDescription,
      binding.voucherContainer
    )
  }

  companion object {
    /** The delegated properties, as the Java click listener reads them. */
    @JvmField
    val delegatedProperties: Array<kotlin.reflect.KProperty<*>> = emptyArray()
  }
}
