/*
 * Holds promotion state for the rewards screens: the selected promotion type and card, plus four
 * LiveData results. Each result is exposed read-only and is posted by the extension coroutines in
 * this package, which cast it back to MutableLiveData. Screens call getAllPromotions or
 * fireAcceptCall to launch the matching coroutine, and the outcome arrives asynchronously on the
 * LiveData. resetResults or reset clears the results.
 */
package app.rewards.promotions

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import com.ralrerix.myoldmutual.rewards.model.BaseRewardsCustomerResponse
import com.ralrerix.myoldmutual.rewards.model.promotions.PromotionCard
import com.ralrerix.myoldmutual.rewards.model.promotions.PromotionDetails
import com.ralrerix.myoldmutual.rewards.model.promotions.PromotionType
import com.ralrerix.myoldmutual.rewards.model.promotions.PromotionsLanding
import app.network.ApiClient
import app.network.ApiResult
import app.result.Resource
import rewards.PromotionRepository

/**
 * ViewModel for managing promotion data.
 *
 * [promotionType] holds the currently selected promotion type.
 */
class PromotionViewModel(application: Application) : BaseViewModel(application) {

    /**
     * A Retrofit-generated implementation of PromotionRepository, created once per ViewModel from
     * the shared client and used by every coroutine in this package.
     */
    val repository: PromotionRepository = ApiClient.retrofit.create(PromotionRepository::class.java)

    val landingResult: LiveData<Resource<PromotionsLanding>> = MutableLiveData()
    val detailsResult: LiveData<Resource<PromotionDetails>> = MutableLiveData()
    val acceptResult: LiveData<ApiResult> = MutableLiveData()
    val updateResult: LiveData<Resource<BaseRewardsCustomerResponse>> = MutableLiveData()

    /**
     * The setter's JVM name is renamed so that it does not clash with the explicit
     * setPromotionType method, which would otherwise have the same JVM signature.
     */
    @set:JvmName("updatePromotionType")
    var promotionType: PromotionType = PromotionType.EARN
    var selectedPromotion: PromotionCard? = null

    // The same results under the names the screens use.
    val promotionsLanding get() = landingResult
    val promotions get() = landingResult
    val promotionDetails get() = detailsResult
    val loyaltyNumberUpdate get() = updateResult

    fun setPromotionType(type: PromotionType) {
        promotionType = type
    }

    fun selectPromotionType(type: PromotionType) = setPromotionType(type)

    fun getAllPromotions() {
        launch { fetchAllPromotions() }
    }

    fun fireAcceptCall(offerCode: String) {
        launch { acceptPromotion(offerCode) }
    }

    fun reset(liveData: LiveData<*>) = clear(liveData)

    /**
     * Clears all results.
     */
    fun resetResults() {
        resetLiveData(landingResult, detailsResult, acceptResult, updateResult)
    }
}
