/*
 * Holds the product info screen's state. getProductInfo records the id and launches
 * fetchProductInfo, which writes productInfo.
 */
package app.solutions.viewmodel

import android.app.Application
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.network.ApiClient
import app.result.Resource
import app.solutions2.AlbeRaApi
import com.ralrerix.myoldmutual.albera.model.ProductInfo

class ProductInfoViewModel(application: Application) : BaseViewModel(application) {

    val repository = ApiClient.retrofit.create(AlbeRaApi::class.java)

    val productInfo: LiveData<Resource<ProductInfo>> = MutableLiveData()

    /**
     * Set before the fetch starts, so it holds the latest requested id even if that request fails.
     */
    var lastProductId: String? = null

    fun getProductInfo(productId: String) {
        lastProductId = productId
        launch(Dispatchers.Main) { fetchProductInfo(productId) }
    }
}
