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

    val api: RedemptionRepository = ApiClient.retrofit.create(RedemptionRepository::class.java)

    val redemptionData = MutableLiveData<Resource<RedemptionResponse>>()

    /**
     * The spend flow in progress; null until a spend screen starts one.
     */
    var session: NorriVik? = null

    /** The spend flow in progress, for screens past the spend landing, which always have one. */
    val norriVik: NorriVik get() = requireNotNull(session)
}
