/*
 * Declares one Retrofit endpoint that returns the documents as a list of sections.
 */
package app.api

import retrofit2.Response
import retrofit2.http.GET

import com.ralrerix.myoldmutual.profile.model.DocumentSection

interface DocumentsApi {
    @GET("api/v2/documents")
    suspend fun fetchDocuments(): Response<List<DocumentSection>>
}
