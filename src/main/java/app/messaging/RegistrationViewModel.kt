package app.messaging

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import com.ralrerix.myoldmutual.MyRalreRixApplication
import kotlinx.coroutines.Dispatchers

class RegistrationViewModel(application: Application) : BaseViewModel(application) {

    class ResultHolder<T : Any> {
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

    val registrationState: LiveData<RegistrationState> = MutableLiveData(RegistrationState.UNREGISTERED)

    fun reportError(e: Throwable?, message: String) {
        if (e != null) {
            MyRalreRixApplication.instance.logger.logError(tag, message, e)
        }
    }

    fun updateState(state: RegistrationState) {
        launchWith(Dispatchers.Main) {
            (registrationState as MutableLiveData<RegistrationState>).value = state
        }
    }
}
