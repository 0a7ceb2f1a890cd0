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
import extensions.longValue
import extensions.resetNavigation
import java.security.KeyStore
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import kotlin.reflect.KClass
import loading.LoaderHolder
import app.login.LoginViewModel
import app.ui2.BannerActivity
import app.ui2.Counters
import app.ui2.NavigationDrawerController
import main.ProgressLoader
import app.ui2.SessionTimeoutTimer
import main.SpendFlow
import app.ui2.ToolbarController
import app.messaging.MessagingViewModel
import app.network.NetworkMonitor
import app.network.TrustManagerHolder
import app.result.CallbackObserver
import rewards2.CustomerRewards
import serialization.SerializersHolder
import session.AppConfig
import app.survey.GarlaToViewModel
import app.withdrawals.PlanCancellationViewModel
import app.withdrawals.WithdrawalsViewModel
import util.logError
import util.remoteConfig
import util.wrapWithTheme

class MainActivity : BannerActivity() {
  private lateinit var dataViewModel: AuthViewModel
  private lateinit var loginViewModel: LoginViewModel
  private lateinit var customerViewModel: CustomerViewModel
  private lateinit var messagingViewModel: MessagingViewModel
  private lateinit var garlaToViewModel: GarlaToViewModel
  lateinit var navController: NavController
  lateinit var sideDrawer: NavigationDrawerController
  private lateinit var stepIndicator: FlowStepIndicator
  private lateinit var bottomNavigator: BottomNavigationSync
  lateinit var indeterminateLoader: ProgressBar
  lateinit var toolbar: ToolbarController
  private lateinit var binding: ActivityMainBinding
  private var approvalDialog: AlertDialog? = null
  private var mfaTimeoutTimer: CountDownTimer? = null
  private val backPressCallback = BackPressHandler(1)
  private var lastBackPressTime: Long = System.currentTimeMillis()
  private lateinit var budgetingPollService: BudgetingPollService
  private var maintenanceSchedule: MaintenanceSchedule? = null
  private inner class UiSessionListener : AppConfig.UiUpdateListener {
    override fun onSessionUiUpdate() {
      runOnUiThread { invalidateOptionsMenu() }
    }
  }
  private val sessionListeners: MutableList<DownloadTracker.DownloadListener?> = ArrayList()

  data class InvalidationEvent(val session: AppConfig.AppConfigSource?, val timedOut: Boolean)

  private inner class SessionCallbacks : AppConfig.SessionListener {
    val invalidationEvents: MutableLiveData<InvalidationEvent> = MutableLiveData()
    override fun onSessionStart(session: AppConfig.AppConfigSource) {
      val postAuthInfo =
        customerViewModel.postAuthInfoLiveData.value?.value
      var customer = postAuthInfo?.customer
        ?: customerViewModel.customerLiveData.value?.value
      val rewards = postAuthInfo?.rewards
      customer = customer?.copy(rewardsEnabled = rewards?.enabled == true)
      (AppConfig.instance.currentSession as? SpendFlow)?.let { norriVik ->
        norriVik.customer = customer
        norriVik.rewards = rewards?.let { CustomerRewards(it.jan, it.helpFileEligible) }
        norriVik.goalsEnabled =
          remoteConfig.getBoolean("goals") && (postAuthInfo?.surveyEligible ?: false)
        norriVik.solution = postAuthInfo?.solution
      }
    }

    override fun onSessionEnd(session: AppConfig.AppConfigSource?, timedOut: Boolean) {
      Log.i(
        Counters.TAG,
        if (timedOut) "User session timed out" else "User logged out"
      )
      invalidationEvents.value = InvalidationEvent(session, timedOut)
    }

    init {
      invalidationEvents.observe(
        this@MainActivity, CallbackObserver(
          { event: InvalidationEvent ->
            if (event.timedOut) {
              sideDrawer.clearNavigationIcon()
            }
            clearBanners()
            myApplication.userModel = null
            myApplication.sessionEnded = false
            sideDrawer.setCurrencies(emptyList())
            navController.resetNavigation()
            budgetingPollService.stop()
            approvalDialog?.dismiss()
            approvalDialog = null
            event.session?.let { session ->
              loginViewModel.cancelAuthenticationFlow(
                session.token,
                event.timedOut
              )
            }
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
      val factory = defaultViewModelProviderFactory as SavedStateViewModelFactory
      val registryField = factory.javaClass.getDeclaredField("mSavedStateRegistry")
      registryField.isAccessible = true
      val savedStateRegistry = registryField.get(factory) as SavedStateRegistry
      val keyField = ViewModelProvider.AndroidViewModelFactory::class.java
        .getDeclaredField("DEFAULT_KEY")
      keyField.isAccessible = true
      val key = keyField.get(null) as String
      savedStateRegistry.unregisterSavedStateProvider(key + "" + kClass.java.canonicalName)
    }
  }
  private val myApplication: MyRalreRixApplication
    get() = application as MyRalreRixApplication
  private val loginRequestReceiver: BroadcastReceiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
      // Received a login request during a session. Show a dialog to accept or reject it.
      if (intent?.action.equals("ACTION_LOGIN_REQUEST")
        && AppConfig.instance.currentSession != null
      ) {
        if (MyRalreRixApplication.notificationQueue.isNotEmpty()) {
          // Start a timer for notification timeout.
          if (mfaTimeoutTimer == null) {
            val pingNotificationTimeout = MyRalreRixApplication.config
              .longValue("pingNotificationTimeoutSeconds")
            mfaTimeoutTimer = SessionTimeoutTimer(
              this@MainActivity,
              pingNotificationTimeout * 1000L
            )
          }
          // Create a dialog to accept or reject MFA notification.
          if (approvalDialog == null) {
            val binding = ViewMfaDialogBinding
              .inflate(layoutInflater)
            val themedContext = wrapWithTheme(
              this@MainActivity,
              R.style.AppTheme
            )
            approvalDialog = AlertDialog.Builder(themedContext)
              .setView(binding.root)
              .setCancelable(false)
              .create()
            binding.title.text = getString(R.string.approveLoginTrustedDevice_dialog_title)
            binding.message.text = getString(R.string.approveLoginTrustedDevice_dialog_message)
            binding.positiveButton.text = getString(R.string.approveLoginTrustedDevice_dialog_positiveButton)
            binding.positiveButton.setOnClickListener(DialogClickListener(true))
            binding.negativeButton.text = getString(R.string.approveLoginTrustedDevice_dialog_negativeButton)
            binding.negativeButton.setOnClickListener(DialogClickListener(false))
          }
          mfaTimeoutTimer?.start()
          // Show the dialog.
          approvalDialog?.show()
        }
      }
    }
  }
  private inner class DialogClickListener(private val approved: Boolean) : View.OnClickListener {
    override fun onClick(view: View) {
      val data = if (approved)
        dataViewModel.appInstance.data
      else null
      LocalBroadcastManager
        .getInstance(this@MainActivity)
        .sendBroadcast(
          Intent(MyRalreRixMessagingService.ACTION_LOGIN_RESPONSE).apply {
            putExtra(MyRalreRixMessagingService.EXTRA_LOGIN_REQUEST_PAYLOAD, data)
          })
    }
  }

  private inner class AppDataListener : SpendFlow.NorriVikListener {
    override fun onCurrencyChanged(currency: CurrencyCode?) {
      myApplication.userModel = currency
    }
  }

  private val messagingListener = object : NetworkMonitor.NetworkListener {
    override fun onConnected() {
      // Fetch the messaging token again if it hasn't been sent yet.
      if (!MyRalreRixApplication.started) {
        FirebaseMessaging.getInstance().token.addOnCompleteListener {
          myApplication.onNewToken(requireNotNull(it.result))
        }
      }
    }

    override fun onDisconnected() {
      // don't need to do anything
    }
  }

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
    if (this::toolbar.isInitialized) toolbar.attachMessagesModel(messagingViewModel)
  }

  fun setUserId(id: String) {
    MyRalreRixApplication.analytics.setUserId(id)
    MyRalreRixApplication.crashlytics.setUserId(id)
  }

  override fun onBackPressed() {
    if (backPressCallback.enabled) {
      // The interceptor gets the time of the previous back press and may consume this one
      val handled = backPressCallback.interceptor?.invoke(lastBackPressTime) ?: false
      if (!handled) {
        super.onBackPressed()
      }
    }
    lastBackPressTime = System.currentTimeMillis()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    this.binding = ActivityMainBinding.inflate(layoutInflater)
    setContentView(binding.root)
    bottomBannerView = BannerView.attachBannerView(binding.rootLayout, R.id.navHost)
    val navBarInsetId = resources.getIdentifier("status_bar_height", "dimen", "android")
    if (navBarInsetId != -1) {
      Counters.navBarSize = resources.getDimensionPixelSize(navBarInsetId)
    }
    val size = Point()
    @Suppress("DEPRECATION")
    windowManager?.defaultDisplay?.getSize(size)
    Counters.displayWidth = size.x
    Counters.displayHeight = size.y
    FirebaseMessaging.getInstance().token.addOnCompleteListener {
      myApplication.onNewToken(requireNotNull(it.result))
    }
    LoaderHolder.loader = ProgressLoader(
      this.window,
      binding.spinnerBinding.omSpinnerContainer,
      binding.spinnerBinding.omSpinner
    )
    val keystore = KeyStore.getInstance("")
    resources.openRawResource(R.raw.root_certs).use {
      keystore.load(it, null)
    }
    val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
    factory.init(keystore)
    TrustManagerHolder.trustManager =
      factory.trustManagers.first { it is X509TrustManager } as X509TrustManager
    initViewModels()
    try {
      val json = SerializersHolder.currentJson()
      val maintenanceTimes = this.remoteConfig.getString("mom_maintenanceNotification")
      maintenanceSchedule = json.decodeFromString(MaintenanceSchedule.serializer(), maintenanceTimes)
    }
    catch(e: Exception) {
      MyRalreRixApplication.crashlytics.logError(
        Counters.TAG,
        "Caught exception while deserializing maintenance times",
        e
      )
    }
    budgetingPollService = BudgetingPollService(
      remoteConfig.getLong("budgeting_pollingIntervalSeconds") * 1000L
    )
    AppConfig.instance.addSessionListener(SessionCallbacks())
    AppConfig.instance.uiListener = UiSessionListener()
    SpendFlow.addSessionCallbacks(AppDataListener())
    if (myApplication.sessionEnded) {
      AppConfig.instance.endSession(false, true)
    }
    val host = supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment
    navController = host.navController
    sideDrawer = NavigationDrawerController(navController, binding.sideDrawerLayout)
    sideDrawer.applyRemoteConfig(remoteConfig)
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
    toolbar.updateMenuVisibility(
      toolbar.messagesButton,
      toolbar.messagesButton.isVisible, "inAppMessaging"
    )
    toolbar.setupNavigation(navController, true)
    toolbar.attachMessagesModel(messagingViewModel)
    bottomNavigator = BottomNavigationSync(navController, binding.bottomNavigationBar)
    bottomNavigator.remoteConfig = remoteConfig
    bottomNavigator.updateGoalsEnabled(bottomNavigator.goalsMenuItem.isEnabled)
    bottomNavigator.updateRewardsEnabled(bottomNavigator.rewardsMenuItem.isEnabled)
    stepIndicator = binding.stepIndicator
    indeterminateLoader = binding.indeterminateLoader
    val destinations = listOf(
      R.id.homeFragment,
      R.id.solutionDetailFragment,
      R.id.budgetingContractDetailFragment
    )
    navController.addOnDestinationChangedListener { _, destination, _ ->
      // Bottom navigation is shown only on these destinations
      binding.bottomNavigationBar.visibility =
        if (destination.id in destinations) View.VISIBLE else View.GONE
    }
  }

  override fun onResume() {
    super.onResume()

    // Add message network callback
    NetworkMonitor.instance.addListener(messagingListener)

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

    approvalDialog?.dismiss()
    mfaTimeoutTimer?.cancel()
    mfaTimeoutTimer = null
    approvalDialog = null

    LocalBroadcastManager
      .getInstance(this)
      .unregisterReceiver(loginRequestReceiver)
  }

  override fun onUserInteraction() {
    super.onUserInteraction()
    val sessionManager = AppConfig.instance
    if (sessionManager.currentSession != null) {
      sessionManager.extendSession()
    }
  }

  companion object {
    const val defaultRequestCode = 0
  }
}
