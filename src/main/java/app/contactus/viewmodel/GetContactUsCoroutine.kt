/*
 * Fetches the contact groups and publishes a Resource to contactUsGroups that pairs the data with
 * the parsed ApiResult. On failure the error body is converted into the same group shape. If that
 * conversion throws, it is logged and the data is null, while apiResult still carries the error.
 */
package app.contactus.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.logging.Logger as Logger2
import app.network.ApiClient
import app.network.ApiResult
import app.result.Resource
import com.ralrerix.myoldmutual.contactus.model.ContactUsGroup

suspend fun ContactUsViewModel.getContactUsCoroutine() {
    val response = repository.getContactUs()
    val apiResult = ApiResult.ErrorBodyParser.parse(response)
    val resource = if (apiResult.isSuccessful) Resource(response.body(), apiResult)
        else Resource(
            try {
                response.errorBody()?.let {
                    // An array is converted because a class literal cannot carry List's element
                    // type; toList then gives the list.
                    ApiClient.retrofit.responseBodyConverter<Array<ContactUsGroup>>(
                        Array<ContactUsGroup>::class.java, Array<ContactUsGroup>::class.java.annotations
                    ).convert(it)?.toList()
                }
            } catch (e: Exception) {
                Log.w(TAG, "The below is non-critical unless using the response as an error object.")
                Logger2.error("Failed to parse error body: ", e.message, TAG)
                null
            }, apiResult)
    (contactUsGroups as MutableLiveData<Resource<List<ContactUsGroup>>>).value = resource
}
