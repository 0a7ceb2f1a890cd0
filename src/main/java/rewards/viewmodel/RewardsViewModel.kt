/*
 * Loads the rewards landing, the wallet and instant rewards through the Retrofit-created
 * RewardsApi, and submits voucher redemptions. Each loader first marks its result LiveData as
 * loading. It then stores the response as a Resource inside launch. Landing and instant rewards
 * also publish a LoadState, and both are grouped in statusSources. The landing response also
 * supplies the points balance. Redemption results go to redemptionResult, and a result passed to
 * onRedemptionResult reloads the wallet for WI group vouchers.
 */
package rewards.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.RewardsApi
import app.network.ApiClient
import app.result.Resource
import app.base.BaseViewModel
import com.ralrerix.myoldmutual.LoadState
import com.ralrerix.myoldmutual.rewards.model.landing.RewardsLanding
import com.ralrerix.myoldmutual.rewards.model.spend.redemption.RedemptionResponse
import com.ralrerix.myoldmutual.rewards.model.spend.redemption.VoucherGroup
import com.ralrerix.myoldmutual.rewards.model.spend.redemption.VoucherRedemptionRequest
import com.ralrerix.myoldmutual.rewards.model.wallet.InstantRewardVoucher
import com.ralrerix.myoldmutual.rewards.model.wallet.InstantRewards
import com.ralrerix.myoldmutual.rewards.model.wallet.Wallet
import com.ralrerix.myoldmutual.rewards.model.wallet.WalletVoucher
import rewards.balance.PointsBalance

/**
 * ViewModel for Rewards
 */
class RewardsViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Built once per ViewModel from the shared ApiClient.retrofit instance.
     */
    val rewardsApi: RewardsApi =
        ApiClient.retrofit.create(RewardsApi::class.java)

    /**
     * These are typed as read-only LiveData but created as MutableLiveData, and this class writes
     * them only through updateValue, setLoading and clear.
     */
    val landingResult: LiveData<Resource<RewardsLanding>> = MutableLiveData()
    val instantRewardsResult: LiveData<Resource<InstantRewards>> = MutableLiveData()
    val walletResult: LiveData<Resource<Wallet>> = MutableLiveData()

    val redemptionResult: LiveData<Resource<RedemptionResponse>> = MutableLiveData()
    /**
     * Holds null whenever the landing body or its snapshot is absent.
     */
    val snapshotResult: LiveData<PointsBalance?> = MutableLiveData()

    // Reloads the wallet after a successful redemption of a WI group voucher.
    fun onRedemptionResult(result: Resource<RedemptionResponse>) {
        // Every other result is ignored, including a failed WI group redemption.
        when {
            // A successful WI group redemption lands in the wallet, so the wallet is reloaded.
            result.isSuccessful && result.value?.voucherGroup == VoucherGroup.WI_GROUP -> getWallet()
        }
    }


    /**
     * Each stays UNINITIALIZED until its first fetch.
     */
    val landingStatus: LiveData<LoadState> = MutableLiveData(LoadState.UNINITIALIZED)
    val instantRewardsStatus: LiveData<LoadState> = MutableLiveData(LoadState.UNINITIALIZED)

    /**
     * The wallet and redemption calls have no LoadState, so they are not listed here.
     */
    val statusSources = listOf(
        landingStatus, instantRewardsStatus
    )

    // The same data under the names the dashboard screens use.
    val landing get() = landingResult
    val wallet get() = walletResult
    val instantRewards get() = instantRewardsResult
    val instantRewardsState get() = instantRewardsStatus
    val pointsBalance get() = snapshotResult
    /**
     * pointsBalance and snapshot return the same LiveData.
     */
    val snapshot get() = snapshotResult
    val loadStates get() = statusSources
    /** FAILURE when a follow-up call (instant rewards) of a loaded landing failed. */
    val bannerState: LiveData<LoadState> get() = instantRewardsStatus

    /**
     * Lets screens set any status LiveData, not only the two listed in statusSources.
     */
    fun setState(state: LiveData<LoadState>, value: LoadState) = updateValue(state, value)

    fun clearRedemptionResult() = clear(redemptionResult)

    /** Shows [newBalanceInfo], the balance a redemption left, in [triggerResult]. */
    fun updateSnapshot(triggerResult: LiveData<PointsBalance?>, newBalanceInfo: PointsBalance?) =
        updateValue(triggerResult, newBalanceInfo)

    /** Reloads the rewards summary (landing and balance). */
    fun refresh() = getView()

    /**
     * The result is written before the status, so a status observer finds the matching result
     * already stored. For example, a 500 response gives a Resource of that response and FAILURE,
     * and the snapshot becomes null because body() is null.
     */
    fun getView() {
        updateValue(landingStatus, LoadState.FETCHING)
        setLoading(landingResult)
        launch {
            val response = rewardsApi.getRewardsLanding()
            updateValue(landingResult, Resource(response))
            updateValue(
                landingStatus,
                if (response.isSuccessful) LoadState.SUCCESS else LoadState.FAILURE
            )

            // This runs on every response, so a failed reload replaces the previous balance with
            // null.
            updateValue(snapshotResult, response.body()?.snapshot?.let { PointsBalance(it) })
        }
    }

    fun getWallet() {
        setLoading(walletResult)
        launch {
            updateValue(walletResult, Resource(rewardsApi.getWallet()))
        }
    }
    fun getInstantRewards() {
        updateValue(instantRewardsStatus, LoadState.FETCHING)
        setLoading(instantRewardsResult)
        launch {
            val response = rewardsApi.getInstantRewards()
            updateValue(instantRewardsResult, Resource(response))
            updateValue(
                instantRewardsStatus,
                if (response.isSuccessful) LoadState.SUCCESS else LoadState.FAILURE
            )
        }
    }
    /**
     * Unlike the loaders, this sets no loading state before the call.
     */
    fun redeemInstantReward(
        redemptionRequest: VoucherRedemptionRequest
    ) {
        launch {
            val response = rewardsApi.redeemVoucher(redemptionRequest = redemptionRequest)
            // A refused claim carries its RedemptionStatus in the error body, which the failure modal reads.
            val refused = if (response.isSuccessful) null else response.errorBody()?.let {
                // If the error body cannot be converted, runCatching and getOrNull make the
                // refused value null.
                runCatching { ApiClient.retrofit.responseBodyConverter<RedemptionResponse>(RedemptionResponse::class.java, arrayOf()).convert(it) }.getOrNull()
            }
            // The HTTP code is kept even when the value is null.
            updateValue(redemptionResult, Resource(response.body() ?: refused, response.code()))
        }
    }

    @JvmField var selectedVoucher: WalletVoucher? = null
    var selectedInstantVoucher: InstantRewardVoucher? = null


}
