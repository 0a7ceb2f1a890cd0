/*
 * Declares a Retrofit suspend GET that returns onboarding carousel slides wrapped in a raw
 * Response.
 */
package app.remoteapi

import com.ralrerix.myoldmutual.insure.model.CarouselSlide
import retrofit2.Response
import retrofit2.http.GET

interface OnboardingApi {

    @GET("api/v2/ubi/onboarding")
    suspend fun getOnboardingSlides(): Response<List<CarouselSlide>>
}
