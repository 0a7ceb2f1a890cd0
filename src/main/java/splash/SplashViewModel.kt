/*
 * Exposes splash content as read-only LiveData and starts its fetch, leaving the network call and
 * publishing to FetchSplashContentCoroutine.
 */
package splash

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.network.ApiClient
import app.result.Resource
import com.ralrerix.myoldmutual.splash.models.SplashContent
import api.RewardsApi
import kotlinx.coroutines.Dispatchers

class SplashViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Retrofit builds the RewardsApi implementation whose getSplashContent
     * FetchSplashContentCoroutine calls.
     */
    val repository = ApiClient.retrofit.create(RewardsApi::class.java)

    val splashContentLiveData: LiveData<Resource<SplashContent>> = MutableLiveData()

    /** Loads the splash content into [splashContentLiveData] (on the main thread, which sets its value). */
    fun getOnboardingContent() {
        launch(Dispatchers.Main) { FetchSplashContentCoroutine(this@SplashViewModel)() }
    }
}
