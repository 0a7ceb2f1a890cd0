package benefits

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.RewardsApi
import app.base.BaseViewModel
import app.network.ApiClient
import app.result.Resource
import com.ralrerix.myoldmutual.rewards.model.landing.TierInfo

/** Every tier of the rewards programme, and the one the customer picked to read about. */
class BenefitsViewModel(application: Application) : BaseViewModel(application) {
    val rewardsApi: RewardsApi = ApiClient.retrofit.create(RewardsApi::class.java)

    val tiersResult: LiveData<Resource<List<TierInfo>>> = MutableLiveData()

    var selectedTier: Int? = null

    fun getAllTiers() {
        launch {
            updateValue(tiersResult, Resource(rewardsApi.getAllTiers()))
        }
    }
}
