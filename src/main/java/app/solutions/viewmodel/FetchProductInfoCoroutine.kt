/*
 * Fetches product info for one product id and publishes the outcome to the view model's
 * productInfo LiveData as a Resource. It does this on success and on failure, and the Resource
 * carries the parsed API status.
 */
package app.solutions.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.network.ApiClient
import app.network.ApiResult
import app.result.Resource
import com.ralrerix.myoldmutual.albera.model.ProductInfo

suspend fun ProductInfoViewModel.fetchProductInfo(productId: String) {

    val response = repository.fetchProductInfo(productId = productId)

    // This parsed status, not the raw response, picks the branch below.
    val apiResult = ApiResult.ErrorBodyParser.parse(response)

    val resource = when {

        // The body can still be null here, and it is passed on as is.
        apiResult.isSuccessful -> Resource(
            value = response.body(),
            status = apiResult
        )

        else -> {
            // try to read the error body as the expected model
            val errorBody: ProductInfo? = response.errorBody()?.let {

                // A failed conversion only logs and leaves this null, so observers still get the
                // error status with no value.
                var errBody: ProductInfo? = null

                try {

                    val errorBodyConverter = ApiClient.retrofit.responseBodyConverter<ProductInfo>(
                        ProductInfo::class.java,
                        ProductInfo::class.java.annotations
                    )

                    errBody = errorBodyConverter.convert(it)
                }
                catch (e: Exception) {

                    Log.w(tag, "The below is non-critical unless using the response as an error object.")
                    Log.d(tag, "Failed to parse error body: ${e.message}")
                }

                errBody
            }

            Resource(
                value = errorBody,
                status = apiResult
            )
        }
    }

    (productInfo as MutableLiveData).value = resource
}
