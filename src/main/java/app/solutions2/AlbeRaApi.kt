/*
 * Declares Retrofit suspend endpoints for solutions: personalised solutions for the given offers,
 * unpersonalised solution tabs and one product's information, each returning the raw Response.
 */
package app.solutions2

import com.ralrerix.myoldmutual.albera.model.PersonalizedAlbeRa
import com.ralrerix.myoldmutual.albera.model.ProductInfo
import com.ralrerix.myoldmutual.albera.model.UnpersonalizedSolutionsTab
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface AlbeRaApi {
    /**
     * Retrofit repeats the offers query parameter once for each list element, as in
     * offers=a&offers=b.
     */
    @GET("api/v2/solutions-for-you")
    suspend fun fetchPersonalizedSolutions(@Query("offers") offers: List<String>):
            Response<PersonalizedAlbeRa>

    @GET("api/v2/solutions-for-you/unpersonalized")
    suspend fun fetchUnpersonalizedSolutions(): Response<List<UnpersonalizedSolutionsTab>>

    @GET("api/v2/solutions-for-you/products/{productId}")
    suspend fun fetchProductInfo(@Path("productId") productId: String): Response<ProductInfo>
}
