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
import androidx.appcompat.content.res.AppCompatResources
import app.dispatch.DispatchRunnable
import app.fragment.ext.mainActivity
import app.fragment.ext.navBar
import app.fragment.ext.navController
import app.fragment.ext.navigateToDestination
import app.fragment.ext.navigateAndPopUpTo
import rewards.balance.PointsBalance
import app.feedback.ScreenTrackable
import loading.LoaderHolder as AppLoader
import app.result.CallbackObserver
import rewards.viewmodel.RewardsViewModel
import app.rewards.redeem.SpendBaseViewModel
import app.validation2.ButtonConfig
import com.ralrerix.commonui.view.GradientSlabView
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.ThemeMode
import rewards.ui.ModalQrFragment
import norrivik.NorriVik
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
        factoryProducer = ViewModelFactoryProvider(this)
    )

    /** The same view model under the name the confirmation screen uses for the balance. */
    val rewardsBalanceViewModel get() = rewardsViewModel

    abstract val stateHolder: SpendBaseViewModel

    val spendLandingViewModel get() = stateHolder

    /** The spend flow in progress; screens past the spend landing always have one. */
    val rewardsStatus: NorriVik get() = requireNotNull(stateHolder.session)

    /** The same spend flow under the name the click dispatchers use. */
    val norriVik: NorriVik get() = rewardsStatus

    /**
     * Stays zero until the first balance arrives through balanceObserver.
     */
    var conversionRate = BigDecimal.ZERO

    /** The points balance; stays zero until the first balance arrives. The Java dispatchers read it. */
    var availablePoints: BigDecimal = BigDecimal.ZERO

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
        navBar.setVisible(false)
        if (origin != null) {
            navController.navigateAndPopUpTo(actionId, origin, popUpToInclusive = false)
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
        mainActivity.toolbar.setToolbarVisible(true)
        mainActivity.toolbar.applyStyling(ThemeMode.LIGHT, true)
        mainActivity.toolbar.updateMenuVisibility(true, true)
        // The toolbar cancel action always returns to the rewards screen.
        mainActivity.toolbar.onHomeAction = CancelButtonHandler(this)
        // The spend flow's own title (none before a flow starts), so no screen keeps the one before it.
        mainActivity.toolbar.setTitleText(stateHolder.session?.getTitle(requireContext()))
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
        if(stateHolder.session == null && navController.currentDestination?.id !in rootFragmentIds) {
            navController.navigateToDestination(R.id.rewardsSpendLandingFragment)
            // Returning here skips tracking, the toolbar setup and the balance observer for a
            // screen that is being left.
            return
        }
        trackScreen(this)
        configureToolbar()
        // Bound to the view lifecycle, so balance updates stop when the view is destroyed.
        rewardsViewModel.snapshotResult.observe(viewLifecycleOwner, balanceObserver)
    }

    val balanceObserver = CallbackObserver<PointsBalance> { balance ->
        balanceSlab?.apply {
            label = getString(R.string.rewards_label_pointsBalance)
            value = balance.points.formattedValue
        }
        // The rate is stored before onBalanceLoaded, so overrides already see the new conversion
        // rate.
        conversionRate = balance.conversionRate
        availablePoints = balance.points.value
        onBalanceLoaded(balance)
    }

    /** [loaderAction] that clears this screen on retry. */
    fun loaderAction(onRetry: () -> Unit): ButtonConfig = loaderAction(this, onRetry)

    /** [contactUsAction] as a property. */
    val contactUsAction: ButtonConfig get() = contactUsAction()

    /** The failure modal with a retry (or OK) button and a contact-us button. */
    fun showFailureModal(retryAction: ButtonConfig?, contactUsAction: ButtonConfig?) =
        showFailureModal(primaryButton = retryAction ?: okButton(), secondaryButton = contactUsAction)

    /** The failure modal with [message] and the two given buttons. */
    fun showFailureModal(message: CharSequence?, primaryAction: ButtonConfig?, secondaryAction: ButtonConfig?) =
        showFailureModal(message = message, primaryButton = primaryAction ?: okButton(), secondaryButton = secondaryAction)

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
        ModalQrFragment.showModal(requireActivity(), childFragmentManager, R.id.layoutRoot, ModalQrFragment.createConfig().apply {
            iconDrawable = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_modal_fail)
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

    companion object {
        /**
         * The form of [showFailureModal] with defaults that the Java click dispatchers call: every
         * set bit of [mask] (1 title, 2 message, 4 primary, 8 secondary) takes that default.
         */
        @JvmStatic
        fun showFailureModal(
            fragment: RewardsBaseFragment, @StringRes titleRes: Int, message: CharSequence?,
            primaryButton: ButtonConfig?, secondaryButton: ButtonConfig?, mask: Int, marker: Any?
        ) = fragment.showFailureModal(
            if (mask and 1 != 0) R.string.rewards_failureModal_heading else titleRes,
            if (mask and 2 != 0) fragment.getString(R.string.rewards_failureModal_message) else message,
            if (mask and 4 != 0) fragment.okButton() else primaryButton,
            if (mask and 8 != 0) null else secondaryButton
        )

        /** The form of [okButton] with defaults: bit 1 of [mask] drops [navigationId]. */
        @JvmStatic
        fun okButton(fragment: RewardsBaseFragment, navigationId: Int?, mask: Int, marker: Any?): ButtonConfig =
            fragment.okButton(if (mask and 1 != 0) null else navigationId)
    }
}
