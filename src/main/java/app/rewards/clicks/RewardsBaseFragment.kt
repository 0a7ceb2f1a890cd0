package app.rewards.clicks

import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import app.animation.StaggeredIntroFragment
import app.compat.getDrawableCompat
import app.dispatch.DispatchRunnable
import app.fragment.ext.mainActivity
import app.fragment.ext.navBar
import app.fragment.ext.navController
import app.fragment.ext.navigateToDestination
import app.listeners.PointsBalance
import app.feedback.ScreenTrackable
import app.loader.AppLoader
import app.result.CallbackObserver
import rewards.viewmodel.RewardsViewModel
import app.norrivik.NorriVik
import app.validation2.ButtonConfig
import com.ralrerix.commonui.view.GradientSlabView
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.ThemeMode
import rewards.ui.ModalQrFragment
import java.math.BigDecimal

/**
 * Base for rewards spend screens. It redirects when there is no spend state, sets up the toolbar
 * and shows the points balance.
 */
abstract class RewardsBaseFragment(
    @LayoutRes layoutRes: Int
) : StaggeredIntroFragment(layoutRes), ScreenTrackable { // NOSONAR

    /**
     * Scoped to the activity's ViewModelStore, so every fragment in the activity shares one
     * RewardsViewModel and its balance.
     */
    val rewardsViewModel: RewardsViewModel by createViewModelLazy(
        RewardsViewModel::class,
        ViewModelStoreProvider(this),
        ViewModelFactoryProvider(this)
    )

    abstract val stateHolder: NorriVik

    val spendLandingViewModel get() = stateHolder.spendViewModel()

    /**
     * Stays zero until the first balance arrives through balanceObserver.
     */
    var conversionRate = BigDecimal.ZERO

    abstract val balanceSlab: GradientSlabView?

    val rootFragmentIds = listOf(
        R.id.rewardsVoucherPartnersFragment,
        R.id.rewardsPrepaidProvidersFragment,
        R.id.rewardsInvestPointsFragment,
        R.id.rewardsInvestmentAccountsFragment,
        R.id.rewardsDonatePointsLandingFragment,
        R.id.rewardsSpendInStoreLandingFragment,
        R.id.rewardsQrFragment
    )

    val mainHandler: Handler by lazy(MainHandlerProvider)

    open fun navigateTo(@IdRes actionId: Int, @IdRes origin: Int? = null) {
        navBar.hide()
        if (origin != null) {
            navController.navigateToDestination(actionId, currentDestinationId = origin)
        } else {
            navController.navigateToDestination(actionId)
        }
    }

    open fun onBalanceLoaded(balance: PointsBalance) = Unit
    
    /**
     * Retry first shows the loader and schedules clearing the given fragment, then runs onRetry.
     */
    fun loaderAction(fragment: Fragment, onRetry: () -> Unit): ButtonConfig = ButtonConfig(
        textRes = R.string.button_retry,
        action = {
            showLoader(fragment)
            onRetry()
        }
    )

    open fun configureToolbar() {
        mainActivity.setIndicatorEnabled(true)
        mainActivity.setThemeMode(ThemeMode.LIGHT, true)
        mainActivity.setActionBarEnabled(true, true)
        // The toolbar cancel action always returns to the rewards screen.
        mainActivity.toolbarMenuListener = CancelButtonHandler(this)
    }

    /**
     * Pending child transactions are run first, so the delayed clear acts on a settled fragment
     * state. The clear is posted on the main thread after 300 ms.
     */
    private fun showLoader(fragmentToClear: Fragment) {
        AppLoader.loader.show()
        childFragmentManager.executePendingTransactions()
        mainHandler.postDelayed(DispatchRunnable(this, fragmentToClear), 300)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without an active spend state only the root destinations may stay open
        if(stateHolder.state == null && navController.currentDestination?.id !in rootFragmentIds) {
            navController.navigateToDestination(R.id.rewardsSpendLandingFragment)
            // Returning here skips tracking, the toolbar setup and the balance observer for a
            // screen that is being left.
            return
        }
        trackCurrentScreen(this)
        configureToolbar()
        // Bound to the view lifecycle, so balance updates stop when the view is destroyed.
        rewardsViewModel.snapshotResult.observe(viewLifecycleOwner, balanceObserver)
    }

    val balanceObserver = CallbackObserver<PointsBalance> { balance ->
        balanceSlab?.apply {
            setLabel(getString(R.string.rewards_label_pointsBalance))
            setValue(balance.snapshot.unallocatedPoints)
        }
        // The rate is stored before onBalanceLoaded, so overrides already see the new conversion
        // rate.
        conversionRate = balance.snapshot.conversionRate
        onBalanceLoaded(balance)
    }

    /**
     * Returns a navigation action to contact us.
     */
    fun contactUsAction(): ButtonConfig = ButtonConfig(
        textRes = R.string.button_contactUs,
        action = { navigateTo(R.id.contactUsFragment, R.id.rewardsFragment) }
    )

    /**
     * With no destination given, dismissing goes back to the rewards screen.
     */
    fun okButton(navigationId: Int? = null): ButtonConfig =
        ButtonConfig(R.string.button_ok, NavigateOnDismissAction(this, navigationId))

    /**
     * Show fail Modal.
     */
    fun showFailureModal(
        @StringRes titleRes : Int = R.string.rewards_failureModal_heading,
        message : CharSequence? = getString(R.string.rewards_failureModal_message),
        primaryButton: ButtonConfig? = okButton(),
        secondaryButton: ButtonConfig? = null
    ) {
        ModalQrFragment.show(requireActivity(), childFragmentManager, R.id.layoutRoot, ModalQrFragment.newBuilder().apply {
            iconDrawable = requireContext().getDrawableCompat(R.drawable.ic_modal_fail)
            heading = requireContext().getString(titleRes)
            primaryContent = message ?: ""
            primaryButtonText = requireContext().getString(primaryButton?.textRes!!)
            primaryButtonAction = primaryButton!!.action
            // A secondary button is added only when one is passed.
            secondaryButton?.apply {
                secondaryButtonText = requireContext().getString(textRes)
                secondaryButtonAction = action
            }
        })
    }
}
