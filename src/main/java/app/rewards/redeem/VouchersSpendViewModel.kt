/*
 * Loads voucher partners and the vouchers of one category, each on the main dispatcher, into
 * separate LiveData holders as Resources. The last requested category is remembered in category.
 * Both calls keep the failed result and try to read the error body as a list of the same element
 * type.
 */
package app.rewards.redeem

import kotlinx.coroutines.Dispatchers
import android.app.Application
import android.util.Log

import androidx.lifecycle.MutableLiveData

import app.network.ApiClient
import app.network.ApiResult
import app.result.Resource

import com.ralrerix.myoldmutual.rewards.model.spend.common.Partner
import com.ralrerix.myoldmutual.rewards.model.spend.vouchers.Voucher

class VouchersSpendViewModel(application: Application) : SpendBaseViewModel(application) {

    val partnersData = MutableLiveData<Resource<List<Partner>>>()
    val vouchersData = MutableLiveData<Resource<List<Voucher>>>()
    /**
     * Set at the start of getVouchers, before the request, so it holds the latest requested
     * category even when that request fails.
     */
    var category: String? = null

    fun getVoucherPartners() {
        // Partners are cleared before the new request, whereas getVouchers leaves the previous
        // vouchers in place until its response arrives.
        clear(partnersData)
        launch(Dispatchers.Main) {
            val response = api.getVoucherPartners()
            val result = ApiResult.create(response)
            partnersData.value = if (result.isSuccessful) {
                Resource(response.body(), result)
            } else {
                // On failure the error body may still carry a usable response object
                var errorObject: List<Partner>? = null
                val errorBody = response.errorBody()
                if (errorBody != null) {
                    try {
                        // Parsed as an array because an array class literal carries its element
                        // type and a List literal cannot; the array becomes a list to match
                        // partnersData, and a null conversion stays null.
                        errorObject = ApiClient.retrofit.responseBodyConverter<Array<Partner>>(
                            Array<Partner>::class.java,
                            Array<Partner>::class.java.annotations
                        ).convert(errorBody)?.toList()
                    } catch (e: Exception) {
                        Log.w(tag, "The below is non-critical unless using the response as an error object.")
                        Log.w(tag, "Failed to parse error body: ${e.message}")
                    }
                }
                Resource(errorObject, result)
            }
        }
    }

    fun getVouchers(category: String) = launch(Dispatchers.Main) {
        this@VouchersSpendViewModel.category = category
        val response = api.getVouchers(category)
        val result = ApiResult.create(response)
        vouchersData.value = if (result.isSuccessful) {
            Resource(response.body(), result)
        } else {
            // On failure the error body may still carry a usable response object
            var errorObject: List<Voucher>? = null
            val errorBody = response.errorBody()
            if (errorBody != null) {
                try {
                    // Same array-then-list conversion as for partners, typed for Voucher.
                    errorObject = ApiClient.retrofit.responseBodyConverter<Array<Voucher>>(
                        Array<Voucher>::class.java,
                        Array<Voucher>::class.java.annotations
                    ).convert(errorBody)?.toList()
                } catch (e: Exception) {
                    Log.w(tag, "The below is non-critical unless using the response as an error object.")
                    Log.w(tag, "Failed to parse error body: ${e.message}")
                }
            }
            Resource(errorObject, result)
        }
    }

}
