/*
 * Hosts the app's navigation graph and ties the login session to the screen. onCreate builds the
 * layout, screen metrics, loader, trust manager, view models, drawer, toolbar and bottom bar, then
 * registers session and currency listeners on shared singletons. When a session ends,
 * SessionCallbacks posts an InvalidationEvent through LiveData, and the observer resets the UI,
 * invalidates the token, clears the view model store and recreates the view models. Between
 * onStart and onStop, login requests arrive by local broadcast and open an approval dialog with a
 * timeout timer. Every user interaction extends a live session.
 */
package com.ralrerix.myoldmutual

import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Point
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.savedstate.SavedStateRegistry
import app.auth.AuthViewModel
import backpress.BackPressHandler
import navigation.BottomNavigationSync
import app.budgeting.polling.BudgetingPollService
import com.google.firebase.messaging.FirebaseMessaging
import com.ralrerix.commonui.view.BannerView
import com.ralrerix.core.model.CurrencyCode
import com.ralrerix.myoldmutual.databinding.ActivityMainBinding
import com.ralrerix.myoldmutual.databinding.ViewMfaDialogBinding
import com.ralrerix.myoldmutual.view.FlowStepIndicator
import customer.viewmodel.CustomerViewModel
import app.download2.DownloadTracker
import app.fragment.ext.navigateToLanding
import java.security.KeyStore
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import kotlin.reflect.KClass
import loading.LoaderHolder
import app.login.LoginViewModel
import app.ui2.AuthRefreshRunnable
import app.ui2.BannerActivity
import app.ui2.Counters
import app.ui2.DialogClickListener
import app.ui2.ScreenMetrics
import app.ui2.NavigationDrawerController
import app.ui2.OverlayVisibilityListener as ProgressLoader
import app.ui2.SessionTimeoutTimer
import app.ui2.SurveyTask
import app.ui2.ToolbarController
import app.messaging.MessagingViewModel
import app.network.NetworkMonitor
import app.network.TrustManagerHolder
import app.result.CallbackObserver
import rewards2.CustomerRewards
import serializers.SerializerHolder as SerializersHolder
import app.config.AppConfig
import app.survey.GarlaToViewModel
import app.withdrawals.PlanCancellationViewModel
import app.withdrawals.WithdrawalsViewModel
import com.ralrerix.myoldmutual.MyRalreRixApplication.Companion.remoteConfig
import app.interop.wrapWithTheme

class MainActivity : BannerActivity() {
  /**
   * initViewModels reassigns this after a session ends, so code outside should read it from the
   * activity each time instead of keeping an old reference.
   */
  lateinit var dataViewModel: AuthViewModel
  lateinit var loginViewModel: LoginViewModel
  private lateinit var customerViewModel: CustomerViewModel
  private lateinit var messagingViewModel: MessagingViewModel
  private lateinit var garlaToViewModel: GarlaToViewModel
  lateinit var navController: NavController
  lateinit var sideDrawer: NavigationDrawerController
  lateinit var stepIndicator: FlowStepIndicator
  lateinit var navBar: BottomNavigationSync
  lateinit var indeterminateLoader: ProgressBar
  lateinit var toolbar: ToolbarController
  lateinit var binding: ActivityMainBinding
  /**
   * Built on the first login request and reused for later ones. onStop sets both this and
   * approvalTimer back to null, and the session-end reset does the same for the dialog, so the
   * next request builds a fresh one.
   */
  var approvalDialog: AlertDialog? = null
  var approvalTimer: CountDownTimer? = null
  /**
   * onBackPressed does anything only while this is enabled; otherwise a press just records its
   * time.
   */
  val swipeLayout = BackPressHandler(1)
  /**
   * Starts at construction, so the interceptor's first call gets the activity's creation time
   * rather than a previous press.
   */
  private var lastBackPressTime: Long = System.currentTimeMillis()
  // Back through the dispatcher (the system's Back gesture) takes the Back key's path below: the child fragment
  // manager's own handling popped the screen without telling the NavController, so the destination stayed put.
  private val backCallback = object : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() = onBackPressed()
  }
  /**
   * Set in onCreate from a remote interval and stopped by the session-end reset.
   */
  lateinit var budgetingPollService: BudgetingPollService
  /**
   * Stays null when the remote string fails to decode; the failure is logged in onCreate.
   */
  var maintenanceSchedule: MaintenanceSchedule? = null
  private inner class UiSessionListener : AppConfig.UiUpdateListener {
    override fun onSessionUiUpdate() {
      // runOnUiThread runs at once on the main thread and otherwise posts there, because
      // invalidateOptionsMenu must run on the main thread.
      runOnUiThread { invalidateOptionsMenu() }
    }
  }
  val sessionListeners: MutableList<DownloadTracker.DownloadListener?> = ArrayList()

  /**
   * A null session skips token invalidation in the reset.
   */
  data class InvalidationEvent(val session: AppConfig.AppConfigSource?, val timedOut: Boolean)

  /**
   * Session ends go through LiveData, so the reset runs only while the activity is at least
   * started. If several ends happen while it is stopped, only the latest event is delivered on
   * restart.
   */
  private inner class SessionCallbacks : AppConfig.AppConfigListener {
    val invalidationEvents: MutableLiveData<InvalidationEvent> = MutableLiveData()
    override fun onSessionStarted(session: AppConfig.AppConfigSource) {
      // The customer comes from the post-auth info, falling back to the customer LiveData.
      // Example: with no post-auth info, isValidatedForRewards becomes false, customerRewards and
      // personalizedSolution are null, and goalsEnabled is false whatever the remote flag says.
      val postAuthInfo =
        customerViewModel.postAuthInfoLiveData.value?.value
      var customer = postAuthInfo?.customer
        ?: customerViewModel.customerLiveData.value?.value
      val rewards = postAuthInfo?.rewards
      customer = customer?.copy(isValidatedForRewards = rewards?.isValidatedForRewards == true)
      (AppConfig.instance.source as? SurveyTask)?.let { norriVik ->
        norriVik.customer = customer
        norriVik.customerRewards = rewards?.let { CustomerRewards(it.isRegistered, it.loyaltyNumber) }
        // Both the remote "goals" flag and the post-auth hasGoals must be true.
        norriVik.goalsEnabled =
          remoteConfig.getBoolean("goals") && (postAuthInfo?.hasGoals ?: false)
        norriVik.personalizedSolution = postAuthInfo?.solutionForYou
      }
    }

    override fun onSessionEnded(session: AppConfig.AppConfigSource, timedOut: Boolean) {
      Log.i(
        Counters.TAG,
        if (timedOut) "User session timed out" else "User logged out"
      )
      // setValue must be called on the main thread, so session ends have to be reported from
      // there.
      invalidationEvents.value = InvalidationEvent(session, timedOut)
    }

    init {
      // Registered in the constructor, which onCreate calls before it may end a stale session, so
      // that end is observed too.
      invalidationEvents.observe(
        this@MainActivity, CallbackObserver(
          { event: InvalidationEvent ->
            if (event.timedOut) {
              toolbar.clearNavigationIcon()
            }
            clearBanners()
            myApplication.userModel = null
            // Reset so that the check in onCreate does not end a session again on the next
            // creation.
            myApplication.sessionEnded = false
            sideDrawer.setCurrencies(emptyList())
            navController.navigateToLanding()
            budgetingPollService.stop()
            approvalDialog?.dismiss()
            approvalDialog = null
            event.session?.let { session ->
              loginViewModel.invalidateToken(
                session.accessToken,
                event.timedOut
              )
            }
            // Clearing must come before initViewModels, or the providers would hand back the old
            // cached instances. The saved-state providers of the two withdrawal view models are
            // removed, because registering under a key that is still registered throws, and new
            // instances register again.
            viewModelStore.clear()
            unregisterSavedState(WithdrawalsViewModel::class)
            unregisterSavedState(PlanCancellationViewModel::class)
            initViewModels()
          },
          null
        )
      )
    }

    // Drops the saved state the default factory registered for the given view model
    private fun <T : Any> unregisterSavedState(kClass: KClass<T>) {
      // Reads the factory's savedStateRegistry field and the DEFAULT_KEY constant by reflection,
      // then builds the key "<DEFAULT_KEY>:<canonical class name>". That is the form
      // ViewModelProvider uses for get(Class), and the form under which the view model's saved
      // state was registered.
      val factory = defaultViewModelProviderFactory as SavedStateViewModelFactory
      val registryField = factory.javaClass.getDeclaredField("savedStateRegistry")
      registryField.isAccessible = true
      val savedStateRegistry = registryField.get(factory) as SavedStateRegistry
      val keyField = ViewModelProvider.AndroidViewModelFactory::class.java
        .getDeclaredField("DEFAULT_KEY")
      keyField.isAccessible = true
      val key = keyField.get(null) as String
      savedStateRegistry.unregisterSavedStateProvider(key + ":" + kClass.java.canonicalName)
    }
  }
  private val myApplication: MyRalreRixApplication
    get() = application as MyRalreRixApplication
  private val loginRequestReceiver: BroadcastReceiver = object : BroadcastReceiver() {
    // Acts only when the action matches, a session exists and the notification queue is non-empty;
    // any other broadcast is ignored.
    override fun onReceive(context: Context?, intent: Intent?) {
      // Received a login request during a session. Show a dialog to accept or reject it.
      if (intent?.action.equals("ACTION_LOGIN_REQUEST")
        && AppConfig.instance.source != null
      ) {
        if (MyRalreRixApplication.notificationQueue.isNotEmpty()) {
          // Start a timer for notification timeout.
          if (approvalTimer == null) {
            // Remote seconds become milliseconds, e.g. 30 gives 30000 for the timer.
            val pingNotificationTimeout = MyRalreRixApplication.remoteConfig
              .getLong("pingNotificationTimeoutSeconds")
            approvalTimer = SessionTimeoutTimer(
              this@MainActivity,
              pingNotificationTimeout * 1000L
            )
          }
          // Create a dialog to accept or reject MFA notification.
          if (approvalDialog == null) {
            val binding = ViewMfaDialogBinding
              .inflate(layoutInflater)
            val themedContext = this@MainActivity.wrapWithTheme(
              R.style.AppTheme
            )
            // Not cancelable, so Back and outside taps cannot close it. Only the two buttons
            // (indices 0 and 1), onStop or the session reset do.
            approvalDialog = AlertDialog.Builder(themedContext)
              .setView(binding.root)
              .setCancelable(false)
              .create()
            binding.title.text = getString(R.string.approveLoginTrustedDevice_dialog_title)
            binding.message.text = getString(R.string.approveLoginTrustedDevice_dialog_message)
            binding.positiveButton.text = getString(R.string.approveLoginTrustedDevice_dialog_positiveButton)
            binding.positiveButton.setOnClickListener(DialogClickListener(this@MainActivity, 0))
            binding.negativeButton.text = getString(R.string.approveLoginTrustedDevice_dialog_negativeButton)
            binding.negativeButton.setOnClickListener(DialogClickListener(this@MainActivity, 1))
          }
          // CountDownTimer.start restarts the full countdown, so each new request resets the
          // timeout.
          approvalTimer?.start()
          // Show the dialog.
          approvalDialog?.show()
        }
      }
    }
  }
  /**
   * Keeps the application's userModel in step with currency changes; the session reset sets it
   * back to null.
   */
  private inner class AppDataListener : SurveyTask.CurrencyChangeListener {
    override fun onCurrencyChanged(currency: CurrencyCode) {
      myApplication.userModel = currency
    }
  }
  // Both stay registered while the activity lives and are removed at destroy.
  private lateinit var sessionCallbacks: SessionCallbacks
  private val appDataListener = AppDataListener()

  private val messagingListener = object : NetworkMonitor.NetworkListener {
    override fun onConnected() {
      // Fetch the messaging token again if it hasn't been sent yet.
      if (!MyRalreRixApplication.started) {
        // requireNotNull throws if the task succeeds with a null token.
        FirebaseMessaging.getInstance().token.addOnSuccessListener {
          myApplication.onNewToken(requireNotNull(it))
        }
      }
    }

    override fun onDisconnected() {
      // don't need to do anything
    }
  }

  /**
   * Every view model here uses AndroidViewModelFactory, not the default saved-state factory. The
   * provider returns an instance already in viewModelStore, so fresh ones appear only after the
   * store is cleared. This runs from onCreate before the toolbar exists, and again after each
   * session end.
   */
  private fun initViewModels() {
    loginViewModel = ViewModelProvider(
      this,
      ViewModelProvider.AndroidViewModelFactory.getInstance(application)
    )[LoginViewModel::class.java]
    dataViewModel = ViewModelProvider(
      this,
      ViewModelProvider.AndroidViewModelFactory.getInstance(application)
    )[AuthViewModel::class.java]
    customerViewModel = ViewModelProvider(
      this,
      ViewModelProvider.AndroidViewModelFactory.getInstance(application)
    )[CustomerViewModel::class.java]
    messagingViewModel = ViewModelProvider(
      this,
      ViewModelProvider.AndroidViewModelFactory.getInstance(application)
    )[MessagingViewModel::class.java]
    garlaToViewModel = ViewModelProvider(
      this,
      ViewModelProvider.AndroidViewModelFactory.getInstance(application)
    )[GarlaToViewModel::class.java]
    // The toolbar only exists once onCreate has set it up
    if (this::toolbar.isInitialized) toolbar.bindMessages(messagingViewModel)
  }

  // Dismisses the banners with these ids (null ids are skipped).
  fun setTabs(vararg bannerIds: Int?) = dismissBannerIds(*bannerIds)

  // Logs a screen's analytics event, e.g. "updatedBankDetails".
  fun onEvent(event: String) {
    MyRalreRixApplication.analytics.logEvent(event, null)
  }

  fun setUserId(id: String) {
    // The same id goes to both analytics and crash reporting, so their records can be matched.
    MyRalreRixApplication.analytics.setUserId(id)
    MyRalreRixApplication.crashlytics.setUserId(id)
  }

  override fun onBackPressed() {
    if (swipeLayout.enabled) {
      // The interceptor gets the time of the previous back press and may consume this one
      val handled = swipeLayout.interceptor?.invoke(lastBackPressTime) ?: false
      // Back pops the navigation stack itself: with fragment 1.5.5 the fragment manager's own Back
      // handling never tells navigation 2.7's NavController, so the destination stayed put.
      if (!handled && !(navController.previousBackStackEntry != null && navController.popBackStack())) {
        // super dispatches Back through the dispatcher again, which would call backCallback and
        // recurse. Disabling it first lets the default handling (finishing the activity) run, and
        // re-enabling it restores Back handling afterwards.
        backCallback.isEnabled = false
        super.onBackPressed()
        backCallback.isEnabled = true
      }
    }
    lastBackPressTime = System.currentTimeMillis()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    this.binding = ActivityMainBinding.inflate(layoutInflater)
    setContentView(binding.root)
    // The banner is attached above the nav host; the constraints below then place it between the
    // step indicator and the screen.
    banner = BannerView.attachTo(binding.rootLayout, R.id.navHost)
    // The banner takes its place between the bar and the screen, which starts below it (gone: no room)
    ConstraintSet().apply {
      clone(binding.rootLayout)
      connect(banner.id, ConstraintSet.TOP, R.id.stepIndicator, ConstraintSet.BOTTOM)
      connect(R.id.navHost, ConstraintSet.TOP, banner.id, ConstraintSet.BOTTOM)
      applyTo(binding.rootLayout)
    }
    // getIdentifier returns 0 when the resource is missing, and then statusBarHeight keeps its
    // earlier value.
    val navBarInsetId = resources.getIdentifier("status_bar_height", "dimen", "android")
    if (navBarInsetId != 0) {
      ScreenMetrics.statusBarHeight = resources.getDimensionPixelSize(navBarInsetId)
    }
    // If windowManager or the display is null, both sizes stay 0.
    val size = Point()
    @Suppress("DEPRECATION")
    windowManager?.defaultDisplay?.getSize(size)
    ScreenMetrics.screenWidth = size.x
    ScreenMetrics.screenHeight = size.y
    // A failed fetch (no Play services, no network) has no result to read; the token comes later
    // through the messaging service's onNewToken.
    FirebaseMessaging.getInstance().token.addOnSuccessListener {
      myApplication.onNewToken(requireNotNull(it))
    }
    // A global holder, so each newly created activity replaces the loader of the previous one.
    LoaderHolder.loader = ProgressLoader(
      this.window,
      binding.spinnerBinding.omSpinnerContainer,
      binding.spinnerBinding.omSpinner
    )
    // Builds trust roots from the bundled certificate file and stores the first X509TrustManager
    // globally for network code; first throws if the factory yields none.
    val keystore = KeyStore.getInstance(KeyStore.getDefaultType())
    resources.openRawResource(R.raw.root_certs).use {
      keystore.load(it, null)
    }
    val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
    factory.init(keystore)
    TrustManagerHolder.trustManager =
      factory.trustManagers.first { it is X509TrustManager } as X509TrustManager
    initViewModels()
    // The HTTP client refreshes the access token through this on a 401
    AppConfig.instance.refreshListener = AppConfig.RefreshListener { AuthRefreshRunnable(this, 2).run() }
    try {
      // Any failure to read or decode the schedule is logged and leaves maintenanceSchedule null.
      val json = SerializersHolder.currentJson()
      val maintenanceTimes = remoteConfig.getString("mom_maintenanceNotification")
      maintenanceSchedule = json.decodeFromString(MaintenanceSchedule.serializer(), maintenanceTimes)
    }
    catch(e: Exception) {
      MyRalreRixApplication.crashlytics.logError(
        Counters.TAG,
        "Caught exception while deserializing maintenance times",
        e
      )
    }
    // Seconds to milliseconds, e.g. 300 becomes 300000.
    budgetingPollService = BudgetingPollService(
      remoteConfig.getLong("budgeting_pollingIntervalSeconds") * 1000L
    )
    // The listeners must be added before endSession below so that this end reaches onSessionEnded.
    // Its reset uses navController, toolbar and sideDrawer, which are set further down; that works
    // because LiveData delivers only once the activity is started, after onCreate has finished.
    sessionCallbacks = SessionCallbacks()
    AppConfig.instance.addListener(sessionCallbacks)
    AppConfig.instance.uiListener = UiSessionListener()
    SurveyTask.addListener(appDataListener)
    if (myApplication.sessionEnded) {
      AppConfig.instance.endSession(false, true)
    }
    val host = supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment
    navController = host.navController
    sideDrawer = NavigationDrawerController(navController, binding.sideDrawerLayout)
    // Tied to this activity's lifecycle, so the callback is active only while it is started.
    onBackPressedDispatcher.addCallback(this, backCallback)
    sideDrawer.applyRemoteConfig(remoteConfig)
    // Survey types with ordinal 1 or 2 are checked for eligibility; any other type is logged and
    // treated as not eligible.
    sideDrawer.surveySelector = { type, questionId, userId ->
      when (type.ordinal) {
        1, 2 -> garlaToViewModel.isSurveyEligible(
          userId,
          type,
          questionId
        )

        else -> {
          Log.e(
            Counters.TAG,
            "$type survey has not been catered for on logout!"
          )
          false
        }
      }
    }
    toolbar = ToolbarController(
      this,
      binding.materialToolbar,
      sideDrawer
    )
    toolbar.remoteConfig = remoteConfig
    toolbar.setItemVisibility(
      toolbar.messagesButton,
      toolbar.messagesButton.isVisible, "inAppMessaging"
    )
    toolbar.setupNavigation(navController, true)
    toolbar.bindMessages(messagingViewModel)
    navBar = BottomNavigationSync(navController, binding.bottomNavigationBar)
    navBar.remoteConfig = remoteConfig
    // Re-applies the current enabled states once remoteConfig has been assigned.
    navBar.updateGoalsEnabled(navBar.goalsMenuItem.isEnabled)
    navBar.updateRewardsEnabled(navBar.rewardsMenuItem.isEnabled)
    stepIndicator = binding.stepIndicator
    indeterminateLoader = binding.indeterminateLoader
    val destinations = listOf(
      R.id.homeFragment,
      R.id.solutionDetailFragment,
      R.id.budgetingContractDetailFragment
    )
    // Runs on each destination change; any destination not in the list hides the bar.
    navController.addOnDestinationChangedListener { _, destination, _ ->
      // Bottom navigation is shown only on these destinations
      binding.bottomNavigationBar.visibility =
        if (destination.id in destinations) View.VISIBLE else View.GONE
    }
  }

  override fun onStart() {
    super.onStart()

    // Add message network callback
    NetworkMonitor.instance.addListener(messagingListener)

    // Registered only while started, so requests that arrive while stopped are never shown.
    LocalBroadcastManager
      .getInstance(this)
      .registerReceiver(
        loginRequestReceiver,
        IntentFilter("ACTION_LOGIN_REQUEST"))
  }

  override fun onStop() {
    super.onStop()

    // Remove message network callback
    NetworkMonitor.instance.removeListener(messagingListener)

    // Cancelling and dropping the timer and dialog keeps the timer from firing while stopped and
    // makes the next request build them again.
    approvalDialog?.dismiss()
    approvalTimer?.cancel()
    approvalTimer = null
    approvalDialog = null

    LocalBroadcastManager
      .getInstance(this)
      .unregisterReceiver(loginRequestReceiver)
  }

  override fun onDestroy() {
    super.onDestroy()
    // AppConfig.instance and SurveyTask outlive the activity, so leaving these registered would
    // keep a destroyed activity reachable.
    AppConfig.instance.removeListener(sessionCallbacks)
    SurveyTask.removeListener(appDataListener)
  }

  override fun onUserInteraction() {
    super.onUserInteraction()
    val sessionManager = AppConfig.instance
    // Any touch or key press extends a live session; with no session source, nothing happens.
    if (sessionManager.source != null) {
      sessionManager.extendSession()
    }
  }

  companion object {
    const val defaultRequestCode = 0
  }
}
