package splash

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import app.network.ApiClient
import app.result.Resource
import com.ralrerix.myoldmutual.splash.models.SplashContent
import api.RewardsApi

class SplashViewModel(application: Application) : BaseViewModel(application) {
    val repository = ApiClient.retrofit.create(RewardsApi::class.java)

    /**
     * Exposed read-only; FetchSplashContentCoroutine casts it back to MutableLiveData to publish
     * results.
     */
    val splashContentLiveData: LiveData<Resource<SplashContent>> = MutableLiveData()
}
