/*
 * Retrofit endpoints on one path: GET loads survey questions for a channel query value, and POST
 * sends a completed GarlaTo. Response wrapping returns HTTP errors as values instead of throwing.
 */
package app.survey.network

import com.ralrerix.myoldmutual.garlato.model.GarlaTo
import com.ralrerix.myoldmutual.garlato.model.GarlaToQuestion
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface GarlaToApi {

    @GET("api/v2/customer-survey")
    suspend fun getGarlaToQuestions(
        @Query("channel") channel: String
    ): Response<List<GarlaToQuestion>>


    @POST("api/v2/customer-survey")
    suspend fun submitGarlaTo(@Body survey: GarlaTo): Response<Unit>
}
