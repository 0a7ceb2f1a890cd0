package app.rewards.redeem

import android.app.Application

import androidx.lifecycle.MutableLiveData

import app.api.RedemptionRepository
import app.base.BaseViewModel
import app.network.ApiClient
import app.result.Resource

import com.ralrerix.myoldmutual.rewards.model.spend.redemption.RedemptionResponse

import norrivik.NorriVik

abstract class SpendBaseViewModel(application: Application) : BaseViewModel(application) {

    protected val api: RedemptionRepository = ApiClient.retrofit.create(RedemptionRepository::class.java)

    protected val redemptionData = MutableLiveData<Resource<RedemptionResponse>>()

    /**
     * Reading session before it is assigned throws IllegalArgumentException from requireNotNull.
     * Assigning null is still allowed.
     */
    var session: NorriVik? = null
        get() = requireNotNull(field)
}
