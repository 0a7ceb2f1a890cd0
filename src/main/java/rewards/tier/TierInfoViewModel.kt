package rewards.tier

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.RewardsApi
import app.base.BaseViewModel
import app.network.ApiClient
import app.result.Resource
import com.ralrerix.myoldmutual.rewards.model.landing.TierInfo

/** The customer's current tier and its benefits. */
class TierInfoViewModel(application: Application) : BaseViewModel(application) {
    val rewardsApi: RewardsApi = ApiClient.retrofit.create(RewardsApi::class.java)

    val tierInfo: LiveData<Resource<TierInfo>> = MutableLiveData()

    // The same result under the names the dashboard screens use.
    val tierState get() = tierInfo
    val benefitsResult get() = tierInfo

    fun load(state: LiveData<Resource<TierInfo>>) = setLoading(state)

    suspend fun loadBenefits(tier: Int) {
        updateValue(tierInfo, Resource(rewardsApi.getTierInfo(tier)))
    }
}
