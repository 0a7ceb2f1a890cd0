package com.ralrerix.myoldmutual.rewards.fragments.wallet

import app.feedback.ScreenTrackable
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.i_2
import app.animation.StaggeredIntroFragment
import com.ralrerix.commonui.delegates.viewBinding
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.ThemeMode
import com.ralrerix.myoldmutual.databinding.FragmentRewardsWalletVouchersBinding
import com.ralrerix.myoldmutual.fragment.DataFetcher
import extensions.productsViewModel
import rewards.viewmodel.RewardsViewModel
import walletactions.WalletVoucherBinder

class WalletVoucherListFragment : StaggeredIntroFragment(R.layout.fragment_rewards_wallet_vouchers), DataFetcher, ScreenTrackable {
  private val binding by viewBinding<FragmentRewardsWalletVouchersBinding>()
  override val screenName = "rewards_walletVoucher_list"

  private val viewModel by activityViewModels<RewardsViewModel>()

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    trackCurrentScreen(this)
    productsViewModel.setToolbarVisible(true)
    productsViewModel.setThemeMode(ThemeMode.LIGHT, true)
    productsViewModel.setBackNavigation(navigate = false, savePreviousState = false)

    // reset any previously selected values
    viewModel.selectedVoucher = null

    // load all the available vouchers
    val vouchers = requireNotNull(viewModel.walletResult.value?.value?.vouchers)
    i_2(requireContext(), R.layout.listitem_wallet_voucher, WalletVoucherBinder(this)).c(vouchers, binding.voucherContainer)
    introAnimator.start()
  }

  /**
   * The list is built once from loaded data, so fetch results need no handling.
   */
  override fun onFetchComplete() = Unit
  override fun onFetchFallback() = Unit

  override fun createAnimators() {
    introAnimator.animateViews(
      binding.tableTitle,
      binding.tableDescription,
      binding.voucherContainer
    )
  }
}
