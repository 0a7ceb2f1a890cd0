/*
 * Retrofit suspend endpoints for spending rewards points. The GET calls load each spend screen's
 * data, and the POST calls send a redemption body. All three POST calls return RedemptionResponse.
 * Each result is wrapped in Response, so a failed status is read from it rather than thrown.
 */
package app.api

import com.ralrerix.myoldmutual.rewards.model.spend.airtimeanddata.NetworkProvidersLanding
import com.ralrerix.myoldmutual.rewards.model.spend.common.Partner
import com.ralrerix.myoldmutual.rewards.model.spend.donate.DonationLanding
import com.ralrerix.myoldmutual.rewards.model.spend.instore.SpendInStoreLanding
import com.ralrerix.myoldmutual.rewards.model.spend.instore.SpendInStoreVoucher
import com.ralrerix.myoldmutual.rewards.model.spend.invest.InvestPointsLanding
import com.ralrerix.myoldmutual.rewards.model.spend.landing.SpendLanding
import com.ralrerix.myoldmutual.rewards.model.spend.redemption.DonatePointsRequest
import com.ralrerix.myoldmutual.rewards.model.spend.redemption.InvestPointsRequest
import com.ralrerix.myoldmutual.rewards.model.spend.redemption.RedemptionResponse
import com.ralrerix.myoldmutual.rewards.model.spend.redemption.VoucherRedemptionRequest
import com.ralrerix.myoldmutual.rewards.model.spend.vouchers.FixedValueVoucher
import com.ralrerix.myoldmutual.rewards.model.spend.vouchers.Voucher
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** Spending rewards points: the spend options and their redemptions. */
interface RedemptionRepository {
    @GET("api/v2/rewards/spend")
    suspend fun getSpendLanding(): Response<SpendLanding>

    @GET("api/v2/rewards/spend/vouchers/partners")
    suspend fun getVoucherPartners(): Response<List<Partner>>

    /**
     * The category becomes a query parameter, which Retrofit encodes. For example, category food
     * requests api/v2/rewards/spend/vouchers?category=food.
     */
    @GET("api/v2/rewards/spend/vouchers")
    suspend fun getVouchers(@Query("category") category: String): Response<List<Voucher>>

    @POST("api/v2/rewards/spend/redeem")
    suspend fun redeem(@Body request: VoucherRedemptionRequest): Response<RedemptionResponse>

    /**
     * This overloads redeem by body type. Kotlin picks this endpoint for an InvestPointsRequest
     * and the one above for a VoucherRedemptionRequest, so the argument's static type decides the
     * URL.
     */
    @POST("api/v2/rewards/spend/invest/redeem")
    suspend fun redeem(@Body request: InvestPointsRequest): Response<RedemptionResponse>

    @POST("api/v2/rewards/spend/donate/redeem")
    suspend fun redeemDonation(@Body request: DonatePointsRequest): Response<RedemptionResponse>

    @GET("api/v2/rewards/spend/donate")
    suspend fun getDonationLanding(): Response<DonationLanding>

    @GET("api/v2/rewards/spend/in-store")
    suspend fun getSpendInStoreLanding(): Response<SpendInStoreLanding>

    @GET("api/v2/rewards/spend/in-store/voucher")
    suspend fun getSpendInStoreVoucher(): Response<SpendInStoreVoucher>

    /**
     * previousPurchases is sent as a query number, so 3 gives ?previousPurchases=3.
     */
    @GET("api/v2/rewards/spend/airtime-data")
    suspend fun getNetworkLanding(@Query("previousPurchases") previousPurchases: Int): Response<NetworkProvidersLanding>

    /**
     * providerCode fills the path segment, which Retrofit encodes. The reply lists the provider's
     * bundles as fixed-value vouchers.
     */
    @GET("api/v2/rewards/spend/airtime-data/{providerCode}/bundles")
    suspend fun getDataBundles(@Path("providerCode") providerCode: String): Response<List<FixedValueVoucher>>

    @GET("api/v2/rewards/spend/invest")
    suspend fun getInvestPoints(): Response<InvestPointsLanding>
}
