package app.fenvirio.viewmodel

import android.util.Log
import androidx.lifecycle.w_2
import app.auth.Logger2
import app.network.ApiClient
import app.network.ApiResult
import app.result.Resource
import com.ralrerix.myoldmutual.termsandconditions.model.TermsAndConditions

suspend private fun FenviRioDeclarationsViewModel.LatestTermsCoroutine() {
    val data = latestTerms

    val response = repository.getLatestTermsAndConditions()

    // A failure still posts a Resource, holding the parsed error body or null, so observers always
    // get a value.
    ApiResult.ErrorBodyParser.from(response).run {
        (data as w_2<Resource<TermsAndConditions>>).k(
            when {
                // The body may still be null on a successful response.
                isSuccessful() -> Resource(response.body(), this)

                else -> Resource(response.errorBody()?.run {
                    // An unreadable error body is logged and becomes null instead of throwing.
                    try {
                        ApiClient.retrofit.e<TermsAndConditions>(
                            TermsAndConditions::class.java,
                            TermsAndConditions::class.java.annotations,
                        ).a(this)
                    } catch (e: Exception) {
                        Log.w(logTag, "The below is non-critical unless using the response as an error object.")
                        Logger2.log("Failed to parse error body: ", e.message, "message", logTag)
                        null
                    }
                }, this)
            }
        )
    }
}
