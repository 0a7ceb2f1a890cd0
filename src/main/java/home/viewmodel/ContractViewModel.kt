package home.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.home.HomeViewApi
import app.logging.Logger as LogHelper
import app.network.ApiClient
import app.network.ApiResult
import app.result.Resource
import com.ralrerix.myoldmutual.home.model.ContractView
import retrofit2.Response

class ContractViewModel(application: Application) : BaseViewModel(application) {
    var selectedProduct: ProductDetails? = null

    // Repository and other some resource related fields below
    val repository: HomeViewApi = ApiClient.retrofit.create(HomeViewApi::class.java)
    val contractLiveData: LiveData<Resource<ContractView>> = MutableLiveData()
    var loadedContractId: String? = null

    @Volatile
    private var fetchGeneration = 0

    /** The loaded contract, under the name the budgeting contract screen reads it by. */
    val contract: LiveData<Resource<ContractView>>
        get() = contractLiveData

    /** Clears the loaded contract, so the next fetchContract loads it again. */
    fun clearContract() = reset()

    /**
     * This method is used to remove any resources that what has been loaded by this view model.
     */
    fun reset() {
        resetLiveData(contractLiveData)
        loadedContractId = null
        selectedProduct = null
    }
    /**
     * Marks the loaded contract as stale, so the next fetchContract for it loads it again.
     */
    fun refresh() {
        loadedContractId = null
    }

    /**
     * This method can be used to fetch the full details of a contract.
     * @param contractId This is the unique identifier of the contract you are interested in.
     */
    fun fetchContract(
        contractId: String,
        policyNumber: String?,
        dataSource: String,
        assetName: String?
    ) {
        logMessage("Fetching details for contract ($contractId) from $dataSource")
        // Fetches only when nothing usable is cached for this id; otherwise the cached value is
        // kept.
        if (shouldFetch(contractId)) {
            // Reset also clears selectedProduct, so loading a different contract drops the product
            // selection.
            reset()
            val generation = ++fetchGeneration
            launch {
                val response: Response<ContractView> = repository.fetchContract(
                    contractId, policyNumber.orEmpty(), dataSource, assetName
                )
                val status = ApiResult.parse(response)
                val value: Resource<ContractView>

                value = if (status.isSuccessful()) {
                    Resource(response.body(), status)
                } else {
                    var body: ContractView? = null
                    val errorBody = response.errorBody()
                    if (errorBody != null) {
                        try {
                            val converter =
                                ApiClient.retrofit.responseBodyConverter<ContractView>(
                                    ContractView::class.java,
                                    ContractView::class.java.annotations
                                )
                            body = converter.convert(errorBody)
                        } catch (exception: Exception) {
                            Log.w(tag, "The below is non-critical unless using the response as an error object.")
                            LogHelper.log("Failed to parse error body: ", exception.message, "message", tag)
                        }
                    }
                    Resource(body, status)
                }
                if (generation != fetchGeneration) return@launch
                (contractLiveData as MutableLiveData<Resource<ContractView>>).postValue(value)
                // This is set only after the value is posted, so loadedContractId stays null while
                // the request runs. A repeat call for the same id in that window fetches again.
                loadedContractId = contractId
            }
        } else {
            logMessage("Data for contract ($contractId) from $dataSource has already been loaded")
        }
    }

    /**
     * This method can be used to determine if contract with the specified
     * identifier should be fetched or not.
     * @param contractId This is the unique identifier of the contract you are interested in.
     * @return If `true` the contract was not previously fetched and should be requested
     * otherwise `false`.
     */
    fun shouldFetch(contractId: String): Boolean {
        val data: Resource<ContractView>? = contractLiveData.getValue()
        // With contract "A" loaded and non-empty data, shouldFetch("A") is false and
        // shouldFetch("B") is true. No value at all always gives true.
        return data == null || data.isEmpty || contractId != loadedContractId
    }

    /**
     * This class is used to hold the details associated with the currently selected
     * contract's product.
     */
    data class ProductDetails(
        /**
         * This is the unique identifier of the product.
         */
        var id: String?,
        /**
         * This is the name of the product.
         */
        var name: String?,
        /**
         * This is the policy number of the product.
         */
        var policyNumber: String?
    )
}
