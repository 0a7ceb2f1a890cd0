/*
 * Declares Retrofit suspend endpoints that list one policy's documents and post a request to send
 * a document by email, each returning the raw Response.
 */
package app.home

import com.ralrerix.myoldmutual.home.model.ContractDocument
import com.ralrerix.myoldmutual.home.model.SendDocumentEmailRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface PolicyDocumentApi {
    /**
     * Retrofit URL-encodes policyNumber into the path segment.
     */
    @GET("api/v2/insure/policy/{policyNumber}/documents")
    suspend fun fetchPolicyDocuments(
        @Path("policyNumber") policyNumber: String
    ): Response<List<ContractDocument>>

    @POST("api/v2/insure/document")
    suspend fun sendDocumentEmail(
        @Body request: SendDocumentEmailRequest
    ): Response<Unit>
}
