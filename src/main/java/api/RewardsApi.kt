/*
 * Retrofit suspend endpoints for the rewards programme, each resolved against the client's base
 * URL. Each result is wrapped in Response, so callers read the HTTP status and body themselves. A
 * non-2xx status comes back as a Response rather than a thrown exception. The companion builds
 * full image addresses outside Retrofit.
 */
package api

import app.network.BaseUrl
import com.ralrerix.myoldmutual.onboarding.model.VideoSupportedOnboardingContent
import com.ralrerix.myoldmutual.rewards.model.BaseRewardsCustomerResponse
import com.ralrerix.myoldmutual.rewards.model.landing.RewardsLanding
import com.ralrerix.myoldmutual.rewards.model.landing.TierInfo
import com.ralrerix.myoldmutual.rewards.model.transactionhistory.TransactionHistory
import com.ralrerix.myoldmutual.rewards.model.onboarding.RewardsEnrollmentRequest
import com.ralrerix.myoldmutual.rewards.model.spend.redemption.RedemptionResponse
import com.ralrerix.myoldmutual.rewards.model.spend.redemption.VoucherRedemptionRequest
import com.ralrerix.myoldmutual.rewards.model.wallet.InstantRewards
import com.ralrerix.myoldmutual.rewards.model.wallet.Wallet
import com.ralrerix.myoldmutual.splash.models.SplashContent
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The rewards programme: landing (snapshot), wallet, instant rewards and their redemption,
 * enrolment, and the onboarding / splash content.
 */
interface RewardsApi {
    @GET("api/v2/rewards/landing")
    suspend fun getRewardsLanding(): Response<RewardsLanding>

    @GET("api/v2/rewards/wallet")
    suspend fun getWallet(): Response<Wallet>

    @GET("api/v2/rewards/instant-rewards")
    suspend fun getInstantRewards(): Response<InstantRewards>

    /**
     * The redemption request is sent as the request body through the configured converter.
     */
    @POST("api/v2/rewards/instant-rewards/redeem")
    suspend fun redeemVoucher(@Body redemptionRequest: VoucherRedemptionRequest): Response<RedemptionResponse>

    @POST("api/v2/rewards/customer")
    suspend fun enrollCustomer(@Body request: RewardsEnrollmentRequest): Response<BaseRewardsCustomerResponse>

    @GET("api/v2/rewards/onboarding")
    suspend fun getOnboardingContent(): Response<VideoSupportedOnboardingContent>

    @GET("api/v2/rewards/splash")
    suspend fun getSplashContent(): Response<SplashContent>

    @GET("api/v2/rewards/transactions")
    suspend fun getTransactionHistory(): Response<TransactionHistory>

    /**
     * Returns every tier as one list, unlike getTierInfo below, which fetches a single tier.
     */
    @GET("api/v2/rewards/tiers")
    suspend fun getAllTiers(): Response<List<TierInfo>>

    /**
     * The tier number is put into the path as text, so tier 2 requests api/v2/rewards/tiers/2.
     */
    @GET("api/v2/rewards/tiers/{tier}")
    suspend fun getTierInfo(@Path("tier") tier: Int): Response<TierInfo>

    /**
     * Image addresses are built here rather than through Retrofit, by passing an absolute address
     * through BaseUrl.of. The imageId is inserted into the path as given.
     */
    companion object {
        /** The address of a card image served by the rewards API. */
        fun cardImage(imageId: String): String =
            BaseUrl.of("https://mobile-orchestration.insurer.example/api/v2/rewards/images/$imageId")
    }
}
