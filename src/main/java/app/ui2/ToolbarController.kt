package app.ui2

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import androidx.core.view.iterator
import androidx.appcompat.view.menu.ActionMenuItemView
import androidx.appcompat.widget.ActionMenuView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import app.config.AppConfig
import app.premiums.PremiumManagementViewModel
import loading.LoaderHolder
import app.messaging.FetchInboxCoroutine
import app.messaging.MessagingViewModel
import app.messaging.RegistrationViewModel
import app.listeners.BadgeDrawable
import app.listeners.BadgedIconDrawable
import app.result.CallbackObserver
import app.fragment.ext.navigateToLanding
import com.ralrerix.myoldmutual.MainActivity
import contract.ProgressStep
import com.google.android.material.appbar.MaterialToolbar
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.ThemeMode
import kotlinx.coroutines.Dispatchers

/**
 * Drives toolbar colour, icon tint, menu visibility and the unread badge; navigation must be bound
 * before the home action runs.
 */
class ToolbarController(private val context: Context, val toolbar: MaterialToolbar, drawerController: NavigationDrawerController?) {

    private val registrationState: CallbackObserver<RegistrationViewModel.RegistrationState>
    var remoteConfig: FirebaseRemoteConfig? = null
    private var animating: Boolean = false
    var onHomeAction: (() -> Unit)? = null
    // The end button's action on the contract documents screens: back to the contract detail.
    var navigateToContractDetail: (() -> Unit)?
        get() = onHomeAction
        set(value) { onHomeAction = value }
    lateinit var navController: NavController
    private var messagesModel: MessagingViewModel? = null
    private val badgeCount: CallbackObserver<Int>
    private var styling: ThemeMode? = null
    // Declared before init, whose dark styling sets it.
    private var wordColor: Int? = null

    val endButton: MenuItem
        get() = toolbar.menu.findItem(R.id.endButton)

    val messagesButton: MenuItem
        get() = toolbar.menu.findItem(R.id.messagesButton)

    init {
        toolbar.clipChildren = false
        toolbar.clipToPadding = false
        toolbar.menu.findItem(R.id.hamburgerButton).setOnMenuItemClickListener(MenuClickListener(drawerController))
        messagesButton.setOnMenuItemClickListener(MenuClickListener(this, 0))
        endButton.setOnMenuItemClickListener(MenuClickListener(this, 1))
        // styling is still null here, so this applies the dark colours at once without animating.
        applyStyling(ThemeMode.DARK, false)

        val badgeConfig = BadgeDrawable.Config(
            1,
            typeface = ResourcesCompat.getFont(context, R.font.montserrat_medium),
            badgeBackgroundColor = ContextCompat.getColor(context, R.color.dark3),
            badgeColor = ContextCompat.getColor(context, R.color.toolbar_menu_badge),
            textColor = ContextCompat.getColor(context, R.color.white)
        )
        val icon = BadgedIconDrawable(requireNotNull(ContextCompat.getDrawable(context, R.drawable.ic_message)), badgeConfig)
        messagesButton.icon = icon
        createHomeAction()
        // The menu, messages and close art is a plain placeholder, so each button also shows its word (an action
        // bar shows a word beside an icon only on wide screens unless told to); menu changes rebuild the buttons.
        toolbar.viewTreeObserver.addOnGlobalLayoutListener {
            showWords()
            // The back arrow that navigation sets after the tint takes the words' colour too (it drew dark on the dark bar).
            wordColor?.let { toolbar.navigationIcon?.colorFilter = PorterDuffColorFilter(it, PorterDuff.Mode.SRC_ATOP) }
        }

        // On registration the old messages, state and unread count are reset before the inbox
        // fetch starts, so stale values are not shown alongside fresh ones.
        registrationState = CallbackObserver({ state: RegistrationViewModel.RegistrationState ->
            val viewModel: MessagingViewModel?
            when (state) {
                RegistrationViewModel.RegistrationState.REGISTERED -> {
                    viewModel = messagesModel
                    if (viewModel != null) {
                        viewModel.resetLiveData(viewModel.inbox)
                        viewModel.resetLiveData(viewModel.threads)
                        viewModel.resetLiveData(viewModel.unreadCount)
                        viewModel.launch(Dispatchers.IO) { FetchInboxCoroutine(viewModel, null)() }
                    }
                }
                // Re-enables the button, which refreshMessageIcon disables whenever the unread
                // count is null.
                RegistrationViewModel.RegistrationState.FAILED -> messagesButton.isEnabled = true
                else -> {}
            }
        }, null)

        // The second callback refreshes with null, which disables the button and resets the badge
        // to zero.
        badgeCount = CallbackObserver(this::refreshMessageIcon, {
            refreshMessageIcon(null)
        })
    }

    companion object {
        @JvmField val TAG = ToolbarController::class.simpleName

        /**
         * The badge background follows the toolbar colour, so it keeps matching during the colour
         * animation; invalidateSelf forces the redraw.
         */
        fun applyToolbarColor(controller: ToolbarController, color: Int) {
            controller.toolbar.setBackgroundColor(color)
            val icon = controller.messagesButton.icon
            if (icon is BadgedIconDrawable) {
                val badgeDrawable = icon.badgeDrawable
                badgeDrawable.backgroundColor = color
                badgeDrawable.backgroundPaint.color = color
                icon.invalidateSelf()
            }
        }
    }

    fun clearNavigationIcon() {
        toolbar.navigationIcon = null
    }

    fun setNavigationListener(listener: () -> Unit) {
        toolbar.setNavigationOnClickListener { listener() }
    }

    /**
     * A null count disables the button and shows zero; the badge text is rebuilt only when the
     * count actually changes.
     */
    fun refreshMessageIcon(count: Int?) {
        messagesButton.isEnabled = count != null
        val icon = messagesButton.icon
        if (icon is BadgedIconDrawable) {
            val actualCount = count ?: 0
            val badgeDrawable = icon.badgeDrawable
            if (actualCount != badgeDrawable.count) {
                val maxDigits = badgeDrawable.maxDigits
                val text = if (maxDigits < 1) {
                    "0"
                } else {
                    // With maxDigits 2 the multiplier is 100: 42 shows "42", while 100 or 150 show
                    // "99+". A negative count falls below 1 and is shown as is.
                    val multiplier = Math.pow(10.0, (maxDigits).toDouble()).toFloat()
                    if ((actualCount / multiplier).toInt() < 1) {
                        actualCount.toString()
                    } else {
                        val maxValue = multiplier.toInt() - 1
                        "${maxValue}+"
                    }
                }
                badgeDrawable.text = text
                badgeDrawable.count = actualCount
            }
        }
    }

    fun createHomeAction() {
        // navController is lateinit, so invoking this before setupNavigation throws
        // UninitializedPropertyAccessException.
        onHomeAction = {
            AppConfig.instance.endSession(false, false)
            navController.navigateToLanding()
        }
    }

    fun bindNavController(controller: NavController) {
        // Styling is re-applied after navigation setup so any navigation icon set there is tinted;
        // styling already equals mode, so nothing animates.
        setupNavigation(controller, true)
        val currentStyling = styling
        if (currentStyling != null) {
            applyStyling(currentStyling, true)
        }
    }

    fun bindMessages(messagingViewModel: MessagingViewModel) {
        // The observers follow the activity (paused while it is stopped, removed when it is
        // destroyed), and the previous model's are detached first to avoid double updates.
        messagesModel?.let { viewModel ->
            viewModel.registrationState.removeObserver(registrationState)
            viewModel.unreadCount.removeObserver(badgeCount)
        }
        messagesModel = messagingViewModel
        messagingViewModel.registrationState.observe(context as LifecycleOwner, registrationState)
        messagingViewModel.unreadCount.observe(context as LifecycleOwner, badgeCount)
        // Observers may not fire until the next change, so the badge is set from the current value
        // now.
        refreshMessageIcon(messagingViewModel.unreadCount.value)
    }

    fun setupNavigation(navController: NavController, includeRewards: Boolean) {
        this.navController = navController
        var topLevel = intArrayOf(
            R.id.landingFragment,
            R.id.loginFragment,
            R.id.homeFragment,
            R.id.registrationPersonalDetailsFragment,
            R.id.enableBiometricAuthFragment,
            R.id.forgotDetailsFragment,
            R.id.registrationCredentialsInputFragment,
            R.id.registrationOtpInputFragment,
            R.id.temporaryPasswordFragment,
            R.id.preloginUpdatePasswordFragment,
            R.id.goalsFragment,
            R.id.garlaToFragment,
            R.id.rewardsRegistrationFragment,
            R.id.modalFragment
        )
        val rewardsTopLevel = if (includeRewards) intArrayOf(R.id.rewardsFragment, R.id.joinRewardsFragment) else IntArray(0)
        // The base list holds exactly 14 ids; the rewards ids are written from index 14, giving 16
        // ids when included. Changing the base list means changing that index.
        topLevel = topLevel.copyOf(topLevel.size + rewardsTopLevel.size)
        rewardsTopLevel.copyInto(topLevel, 14)

        val config = AppBarConfiguration.Builder(*topLevel).build()
        toolbar.setupWithNavController(navController, config)
    }

    @Synchronized
    fun applyStyling(mode: ThemeMode, animate: Boolean = true) {
        // animating is set when an animation starts and cleared when it ends, so calls made during
        // the 200 ms run are dropped, not queued.
        if (animating) {
            Log.w(TAG, "Styling cannot be set while it is animating.")
            return
        }
        // Animates only on an actual mode change; the tint is always applied at once, not
        // animated.
        val shouldAnimate = animate && styling != mode
        when (mode) {
            ThemeMode.LIGHT -> {
                animateToolbarColors(R.color.dark3, R.color.white, shouldAnimate)
                setIconTint(R.color.onyx)
            }
            ThemeMode.DARK -> {
                animateToolbarColors(R.color.white, R.color.dark3, shouldAnimate)
                setIconTint(R.color.white)
            }
        }
        styling = mode
    }

    fun setTitleRes(titleRes: Int) {
        setTitleText(context.getString(titleRes))
    }

    fun setTitleText(title: CharSequence?) {
        toolbar.title = title ?: ""
    }

    fun setTitle(title: CharSequence?) = setTitleText(title)

    fun setTheme(mode: ThemeMode, animated: Boolean = true) = applyStyling(mode, animated)

    // An item tied to a remote config key is shown only when that flag is enabled.
    fun setItemVisibility(item: MenuItem, visible: Boolean, remoteConfigKey: String?) {
        var isVisible = visible
        if (isVisible) {
            if (remoteConfigKey != null) {
                // If remoteConfig is null the flagged item stays hidden.
                isVisible = remoteConfig?.getBoolean(remoteConfigKey) == true
            } else {
                isVisible = true
            }
        }
        item.isVisible = isVisible
    }

    fun setToolbarVisible(visible: Boolean) {
        toolbar.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setVisible(visible: Boolean) = setToolbarVisible(visible)

    // Whether the insure onboarding status is still to be loaded; its container screen clears it.
    var loadOnboardingStatus: Boolean = true
    // The solutions tab shown last.
    var selectedTab: Int? = null
    // Purchase state of the product modals, reset each time a modal renders.
    @set:JvmName("assignPurchaseHasCompleted")
    var purchaseHasCompleted: Boolean = false
    var purchaseHasError: Boolean = false
    var purchaseCanRetry: Boolean = false

    /**
     * A documents screen's toolbar: the end button (its action is set by the screen) and the back
     * arrow.
     */
    fun setup(showShare: Boolean, addHeadCallback: Boolean) {
        setItemVisibility(endButton, showShare, null)
        showBackButton(addHeadCallback)
    }

    // The back arrow goes up one screen; hiding it clears the navigation icon.
    fun showBackButton(show: Boolean) {
        if (show) {
            toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
            setNavigationListener { navController.navigateUp() }
        } else {
            clearNavigationIcon()
        }
    }

    fun selectTab(tabId: Int) {
        selectedTab = tabId
    }

    /**
     * Loads the unpaid premiums into the activity's shared premium model; with keepLoaded a value
     * already held is not fetched again.
     */
    fun loadUnpaidPremiumData(showLoader: Boolean, keepLoaded: Boolean) {
        val viewModel = ViewModelProvider(context as ViewModelStoreOwner)[PremiumManagementViewModel::class.java]
        if (keepLoaded && viewModel.unpaidPremiumsData.value?.hasValue == true) return
        if (showLoader) LoaderHolder.showLoader()
        viewModel.fetchUnpaidPolicies()
    }

    fun setPurchaseHasCompleted(completed: Boolean) {
        purchaseHasCompleted = completed
    }

    fun clearPurchaseError(hasError: Boolean, canRetry: Boolean) {
        purchaseHasError = hasError
        purchaseCanRetry = canRetry
    }

    // The end button's action while a screen uses it as its close ("clear host") button.
    var doOnHostClear: (() -> Unit)?
        get() = onHomeAction
        set(value) { onHomeAction = value }
    // A journey screen's own action when its toolbar is closed or gone back from (see monitor).
    var interactionListener: (() -> Unit)? = null

    // The end button's default (sign out) role is hidden on journey screens that set it.
    fun setShouldHideClearHostButton(hide: Boolean) {
        endButton.isVisible = !hide
    }

    /** A journey's toolbar: the end button as a close button and the back arrow. */
    fun configureToolbar(showClose: Boolean, showBack: Boolean) {
        endButton.icon = ContextCompat.getDrawable(context, R.drawable.ic_close)
        setItemVisibility(endButton, showClose, null)
        showBackButton(showBack)
    }

    // A full screen journey hides the bottom navigation.
    var fullScreen: Boolean = false
        set(value) {
            field = value
            showBottomNavigation(!value)
        }

    fun showBottomNavigation(show: Boolean) {
        (context as? MainActivity)?.navBar?.setVisible(show)
    }

    /**
     * The close button and/or the back arrow tell interactionListener first, then go up one
     * screen.
     */
    fun monitor(closeButton: Boolean, backButton: Boolean) {
        val onInteraction = {
            interactionListener?.invoke()
            navController.navigateUp()
            Unit
        }
        if (closeButton) onHomeAction = onInteraction
        if (backButton) setNavigationListener(onInteraction)
    }

    /** Drops the last journey's toolbar set-up: listener, full screen, menu item and back action. */
    fun clearLast(navController: NavController) {
        interactionListener = null
        fullScreen = false
        hideMenuItem()
        setNavigationListener { navController.navigateUp() }
    }

    /** The toolbar's end button, used by some screens as their own menu button. */
    fun menuItem(): MenuItem = endButton

    // The end button's action.
    var onMenuItemClick: (() -> Unit)?
        get() = onHomeAction
        set(value) { onHomeAction = value }

    fun showMenuItem(visible: Boolean, animate: Boolean) {
        endButton.isVisible = visible
    }

    // The journey's steps from this one on show the end button.
    fun showMenuItem(step: ProgressStep) = showMenuItem(true, true)

    /** Hides the end button and gives it back its default (home) action. */
    fun hideMenuItem() {
        endButton.isVisible = false
        createHomeAction()
    }

    fun setOnBackPressed(action: () -> Unit) = setNavigationListener(action)

    fun setScreenName(titleRes: Int) = setTitleRes(titleRes)

    /** The page loader: shown only when asked to, hidden whenever loading stops. */
    fun setLoading(loading: Boolean, showLoader: Boolean) {
        if (loading && showLoader) LoaderHolder.showLoader()
        else if (!loading) LoaderHolder.hideLoader()
    }

    // Reloads the unpaid premiums, which a withdrawal or cancellation may change.
    fun safeForceRefresh(showLoader: Boolean, keepLoaded: Boolean) = loadUnpaidPremiumData(showLoader, keepLoaded)

    /** Resets the products' purchase and tab state. */
    fun clearState() {
        selectedTab = null
        purchaseHasCompleted = false
        purchaseHasError = false
        purchaseCanRetry = false
    }

    fun refresh() = clearState()

    /** Actions queued by a screen; they run together on [flush]. */
    private val pendingActions = mutableListOf<() -> Unit>()

    fun dispatch(action: () -> Unit) {
        pendingActions += action
    }

    fun flush() {
        val actions = pendingActions.toList()
        pendingActions.clear()
        actions.forEach { it() }
    }

    /**
     * startColor and endColor are colour resource ids, resolved here; without animation the end
     * colour is applied directly.
     */
    fun animateToolbarColors(startColor: Int, endColor: Int, animate: Boolean) {
        if (!animate) {
            applyToolbarColor(this, ContextCompat.getColor(context, endColor))
            return
        }
        val colorAnimation = ValueAnimator.ofObject(
            ArgbEvaluator(),
            ContextCompat.getColor(context, startColor),
            ContextCompat.getColor(context, endColor)
        )
        colorAnimation.duration = 200L
        colorAnimation.addUpdateListener(ToolbarAnimationListener(this))
        colorAnimation.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
                animating = true
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
            }

            override fun onAnimationRepeat(animator: Animator) {
            }
        })
        // ValueAnimator also calls onAnimationEnd after a cancel, so animating is cleared either
        // way.
        colorAnimation.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animator: Animator) {
                animating = false
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationRepeat(animator: Animator) {
            }

            override fun onAnimationStart(animator: Animator) {
            }
        })
        colorAnimation.start()
    }

    fun updateMenuVisibility(loggedIn: Boolean, topLevel: Boolean) {
        // The hamburger and messages items show only below top level, the end button only at top
        // level, and all only when logged in.
        setItemVisibility(toolbar.menu.findItem(R.id.hamburgerButton), loggedIn && !topLevel, null)
        setItemVisibility(messagesButton, loggedIn && !topLevel, "inAppMessaging")
        setItemVisibility(endButton, loggedIn && topLevel, null)
    }

    private fun showWords() = toolbar.children.filterIsInstance<ActionMenuView>().flatMap { it.children }
        .filterIsInstance<ActionMenuItemView>().forEach { button ->
            button.setExpandedFormat(true)
            wordColor?.let { button.setTextColor(it) }
            // Each word sits on one line under its icon (the button sets its icon at the start again as it is
            // rebuilt), so three buttons leave the title its room at a narrow window; the title ellipsizes.
            val icon = button.compoundDrawables[0] ?: return@forEach
            button.setCompoundDrawables(null, icon, null, null)
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            button.isAllCaps = false
            button.maxLines = 1
            button.ellipsize = TextUtils.TruncateAt.END
            val side = (4 * context.resources.displayMetrics.density).toInt()
            button.setPadding(side, 0, side, 0)
        }

    fun setIconTint(colorRes: Int) {
        val color = ContextCompat.getColor(context, colorRes)
        wordColor = color
        showWords()
        val navigationIcon = toolbar.navigationIcon
        navigationIcon?.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        toolbar.setTitleTextColor(color)
        val iterator = toolbar.menu.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            item.icon?.setTint(color)
        }
    }
}
