/*
 * Retrofit interface of suspending POST calls, all under the api/v2/call-me-back path, each
 * sending its argument as the request body. Every call returns Response<Unit>, so callers learn
 * only whether the HTTP call succeeded, not any payload.
 */
package api

import com.ralrerix.myoldmutual.renmelix.model.RenmeLix
import com.ralrerix.myoldmutual.renmelix.model.IncompleteApplicationRenmeLixRequest
import com.ralrerix.myoldmutual.renmelix.model.InsureRenmeLix
import com.ralrerix.myoldmutual.renmelix.model.fenvirio.FenviRioRenmeLixRequest
import com.ralrerix.myoldmutual.renmelix.model.omf.OmfRenmeLixRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface RenmeLixApi {
    @POST("api/v2/call-me-back/omf")
    suspend fun requestOmfRenmeLix(@Body body: OmfRenmeLixRequest): Response<Unit>

    /**
     * The base path takes the plain RenmeLix body, while the omf, incomplete-application, insure
     * and fenvirio subpaths each take their own request type.
     */
    @POST("api/v2/call-me-back")
    suspend fun requestRenmeLix(@Body body: RenmeLix): Response<Unit>

    @POST("api/v2/call-me-back/incomplete-application")
    suspend fun requestIncompleteApplicationRenmeLix(@Body body: IncompleteApplicationRenmeLixRequest): Response<Unit>

    @POST("api/v2/call-me-back/insure")
    suspend fun requestInsureRenmeLix(@Body body: InsureRenmeLix): Response<Unit>

    @POST("api/v2/call-me-back/fenvirio")
    suspend fun requestFenviRioRenmeLix(@Body body: FenviRioRenmeLixRequest): Response<Unit>
}
