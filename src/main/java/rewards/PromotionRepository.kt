/*
 * Suspending Retrofit calls for rewards promotions: the list, one promotion's details, accepting
 * one, and updating the loyalty number. Each call returns the raw Response, so callers check the
 * status and body themselves.
 */
package rewards

import com.ralrerix.myoldmutual.rewards.model.BaseRewardsCustomerResponse
import com.ralrerix.myoldmutual.rewards.model.promotions.PromotionDetails
import com.ralrerix.myoldmutual.rewards.model.promotions.PromotionsLanding
import com.ralrerix.myoldmutual.rewards.model.promotions.UpdateLoyaltyNumberRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/** The rewards promotions: the list, one promotion's details, opting in, the loyalty number. */
interface PromotionRepository {
    @GET("api/v2/rewards/promotions")
    suspend fun getAllPromotions(): Response<PromotionsLanding>

    /**
     * Retrofit puts offerCode into the path segment, URL-encoding it by default.
     */
    @GET("api/v2/rewards/promotions/{offerCode}")
    suspend fun getPromotionDetails(@Path("offerCode") offerCode: String): Response<PromotionDetails>

    /**
     * Accepting sends no body, and Response<Unit> means only the status matters.
     */
    @POST("api/v2/rewards/promotions/{offerCode}/accept")
    suspend fun acceptPromotion(@Path("offerCode") offerCode: String): Response<Unit>

    /**
     * The request object is sent as the JSON body.
     */
    @PUT("api/v2/rewards/loyalty-number")
    suspend fun updateLoyaltyNumber(@Body request: UpdateLoyaltyNumberRequest): Response<BaseRewardsCustomerResponse>
}
