/*
 * Tracks the device's registration state with the engagement SDK as LiveData. It also supplies the
 * logging, error-reporting and state-setting helpers that RegisterImiConnectTask calls back into.
 * register reads the current session and customer, marks the state REGISTERING, builds a
 * ConnectRequest from any saved preference key and launches the task, which later sets REGISTERED
 * or FAILED through updateState.
 */
package app.messaging

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import android.os.Looper
import android.util.Log
import app.base.BaseViewModel
import app.config.AppConfig
import app.connect.ApiConfig
import app.connect.ConnectRequest
import app.ui2.SurveyTask
import com.google.firebase.analytics.FirebaseAnalytics
import com.ralrerix.myoldmutual.MyRalreRixApplication
import kotlinx.coroutines.Dispatchers

/** The base of [MessagingViewModel]: the device's registration with the engagement SDK. */
open class RegistrationViewModel(application: Application) : BaseViewModel(application) {

    /**
     * A one-shot result slot that pollers loop on through hasValue; complete stores value before
     * raising the flag.
     */
    open class ResultHolder<T : Any> {
        var value: T? = null
        var hasValue = false

        fun complete(value: T) {
            this.value = value
            hasValue = true
        }
    }

    enum class RegistrationState {
        UNREGISTERED, REGISTERING, REGISTERED, FAILED
    }

    /**
     * The field is created as MutableLiveData but exposed as LiveData, and setLiveValue relies on
     * that when it casts it back to write.
     */
    val registrationState: LiveData<RegistrationState> = MutableLiveData(RegistrationState.UNREGISTERED)

    fun reportError(e: Throwable?, message: String) {
        // With a null throwable nothing is logged, not even the message.
        if (e != null) {
            MyRalreRixApplication.logger.logError(tag, message, e)
        }
    }

    fun handleError(e: Throwable?, message: String) = reportError(e, message)

    fun logFailure(e: Throwable?, message: String) = reportError(e, message)

    fun logDebug(message: String) {
        Log.d(tag, message)
    }

    fun logWarning(message: String) {
        Log.w(tag, message)
    }

    fun firebaseAnalytics(): FirebaseAnalytics = MyRalreRixApplication.analytics

    /** Sets the value at once on the main thread, else posts it. */
    @Suppress("UNCHECKED_CAST")
    fun <T> setLiveValue(liveData: LiveData<T>, value: T?) {
        // Off the main thread, postValue defers the write, so reading value right after may still
        // return the old state.
        if (Looper.myLooper() == Looper.getMainLooper()) (liveData as MutableLiveData<T?>).value = value
        else (liveData as MutableLiveData<T?>).postValue(value)
    }

    fun <T> postState(liveData: LiveData<T>, value: T?) = setLiveValue(liveData, value)

    fun updateState(state: RegistrationState) {
        // The state change is applied on Dispatchers.Main through UpdateStateCoroutine.
        launch(Dispatchers.Main) {
            UpdateStateCoroutine(this@RegistrationViewModel, state)()
        }
    }

    /**
     * Registers the signed-in customer's device with the engagement SDK; does nothing while no
     * customer is known.
     */
    fun register() {
        // If the config source is not a SurveyTask, or it has no customer, the method returns
        // without touching the state.
        val session = AppConfig.instance.source as? SurveyTask ?: return
        val customer = session.customer ?: return
        updateState(RegistrationState.REGISTERING)
        // saved is null when no preference key is stored; the task then registers unless the
        // session digitalId is also null.
        val saved = ApiConfig.getPreferences()?.key?.let { ConnectRequest(it, null) }
        launch { RegisterImiConnectTask(saved, session.digitalId, this@RegistrationViewModel, customer).run() }
    }

    fun registerDevice() = register()
}
