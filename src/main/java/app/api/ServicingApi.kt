/*
 * Declares one Retrofit endpoint that fetches servicing reference data as a single object.
 */
package app.api

import retrofit2.Response
import retrofit2.http.GET

import com.ralrerix.myoldmutual.profile.model.ServicingReferenceData

interface ServicingApi {
    @GET("api/v2/servicing/reference-data")
    suspend fun fetchServicingReferenceData(): Response<ServicingReferenceData>
}
