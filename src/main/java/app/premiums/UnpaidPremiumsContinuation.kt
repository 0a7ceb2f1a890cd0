/*
 * Fetches the unpaid policies and narrows each policy's payment date options to the reference
 * options whose codes it allows. It then publishes the body with the status code to
 * unpaidPremiumsData and logs a retrieval analytics event.
 */
package app.premiums

import com.ralrerix.myoldmutual.MyRalreRixApplication
import androidx.lifecycle.viewModelScope
import analytics.Analytics
import app.result.Resource
import app.analytics.AnalyticsParams
import kotlinx.coroutines.launch

internal fun PremiumManagementViewModel.getUnpaidPremiumsData() {
    viewModelScope.launch {
        val response = api.fetchUnpaidPolicy()
        val data = response.body()
        // A null body skips filtering and is still published, with the count logged as zero.
        data?.unpaidPolicies?.forEach { policy ->
            val referenceData = data.content.paymentDateOptions
            // keep only the reference payment options this policy allows
            policy.paymentDateOptions = referenceData.filter { option ->
                policy._availablePaymentDateOptions.contains(option.code)
            }
        }
        // Filtering runs before publishing, so observers see only the narrowed options in
        // reference order: for references A, B and C with allowed codes C and A, the result is A,
        // C.
        updateLiveData(unpaidPremiumsData, Resource(data, response.code()))
        val analytics = MyRalreRixApplication.analytics
        val params = AnalyticsParams()
        Analytics.putBoolean(params, "success", response.isSuccessful)
        Analytics.putInt(params, "missed_premiums_count", data?.unpaidPolicies?.size ?: 0)
        analytics.logEvent("premArrears_retrieved", params.bundle)
    }
}
