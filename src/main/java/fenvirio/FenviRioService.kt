package fenvirio

import com.ralrerix.myoldmutual.fenvirio.model.FenviRioApplicationReferenceData
import com.ralrerix.myoldmutual.fenvirio.model.FenviRioApplicationRequest
import com.ralrerix.myoldmutual.fenvirio.model.FenviRioApplicationResponse
import com.ralrerix.myoldmutual.fenvirio.model.FenviRioQuoteReferenceData
import com.ralrerix.myoldmutual.fenvirio.model.FenviRioQuoteRequest
import com.ralrerix.myoldmutual.fenvirio.model.FenviRioQuoteResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Retrofit interface for FenviRio API
 */
interface FenviRioService {
    
    /**
     * Get quote reference data
     */
    @GET("api/v2/fenvirio/quote/reference-data")
    suspend fun getQuoteReferenceData(): Response<FenviRioQuoteReferenceData>
    
    /**
     * Get application reference data
     */
    @GET("api/v2/fenvirio/application/reference-data")
    suspend fun getApplicationReferenceData(): Response<FenviRioApplicationReferenceData>
    
    /**
     * Submit FenviRio quote
     */
    @POST("api/v2/fenvirio/quote")
    suspend fun submitQuote(@Body quoteRequest: FenviRioQuoteRequest): Response<FenviRioQuoteResponse>
    
    /**
     * Submit FenviRio application
     */
    @POST("api/v2/fenvirio/application")
    suspend fun submitApplication(@Body applicationRequest: FenviRioApplicationRequest): Response<FenviRioApplicationResponse>
}
