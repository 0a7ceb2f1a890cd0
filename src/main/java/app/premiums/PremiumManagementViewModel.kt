package app.premiums

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.network.ApiClient
import app.network.ApiResult
import premium.api.PremiumApi
import app.result.Resource
import com.ralrerix.myoldmutual.premiummanagement.model.UnpaidPolicy
import com.ralrerix.myoldmutual.premiummanagement.model.UnpaidPolicyData

/**
 * The continuation files in this package add the fetch and submit behaviour as extensions.
 */
class PremiumManagementViewModel(application: Application) :
    BaseViewModel(application) {

    internal val api: PremiumApi = ApiClient.retrofit.create(PremiumApi::class.java)

    /**
     * The types are read-only, but the objects are mutable, so the extension functions can publish
     * to them.
     */
    val unpaidPremiumsData: LiveData<Resource<UnpaidPolicyData>> = MutableLiveData()
    @JvmField
    val paymentInstructionsResult: LiveData<ApiResult> = MutableLiveData()

    /**
     * This list is what submitPaymentInstructions sends. It starts empty, so hasUnpaidPolicies is
     * false until it is assigned.
     */
    @JvmField
    var unpaidPolicies: List<UnpaidPolicy> = emptyList()

    fun hasUnpaidPolicies(): Boolean = unpaidPolicies.isNotEmpty()

    /** What the running request is doing, as written to the log. */
    var loadingMessage: String? = null
        set(value) {
            field = value
            value?.let { log(it) }
        }

    /** Empties [liveData] before a new request posts to it. */
    fun reset(liveData: LiveData<*>) = clearLiveData(liveData)

    /** Loads the unpaid premiums into [unpaidPremiumsData] (the home banner reads them there). */
    fun fetchUnpaidPolicies() = getUnpaidPremiumsData()

    /** Drops the loaded premiums and payment result once the flow is left. */
    fun invalidate() {
        clearLiveData(unpaidPremiumsData, paymentInstructionsResult)
        unpaidPolicies = emptyList()
    }
}
