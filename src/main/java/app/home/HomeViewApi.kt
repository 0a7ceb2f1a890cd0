/*
 * Declares Retrofit endpoints for the home view: a list of home view solutions for one product
 * category, a personalised home view, and a single contract view. Each is a suspend call that
 * returns the raw Response, so callers check the status and body themselves.
 */
package app.home

import com.ralrerix.myoldmutual.home.model.ContractView
import com.ralrerix.myoldmutual.home.model.HomeViewPersonalisation
import com.ralrerix.myoldmutual.home.model.HomeViewSolution
import com.ralrerix.myoldmutual.home.model.ProductCategory
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface HomeViewApi {
    /**
     * Retrofit leaves out a header whose value is null, so a null profile id sends the request
     * without that header.
     */
    @GET("api/v2/homeview")
    suspend fun fetchHomeView(
        @Query("solution") solution: ProductCategory,
        @Header("X-TwentyTwoSeven-Profile-Id") ts22ProfileId: String?
    ): Response<List<HomeViewSolution>>

    @GET("api/v2/homeview/personalised")
    suspend fun fetchPersonalisedHomeView(@Query("solution") solution: ProductCategory)
    :Response<HomeViewPersonalisation>

    /**
     * The three query values are non-null strings, so each call must supply all of them.
     */
    @GET("api/v2/homeview/contract")
    suspend fun fetchContract(
        @Query("contractId") contractId: String,
        @Query("secondaryContractId") secondaryContractId: String,
        @Query("dataSource") dataSource: String,
        @Header("X-TwentyTwoSeven-Profile-Id") ts22ProfileId: String?
    ): Response<ContractView>
}
