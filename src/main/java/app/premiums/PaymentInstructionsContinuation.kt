/*
 * Sends one request holding a payment instruction for each of the view model's unpaid policies. It
 * publishes a result built from the status code to paymentInstructionsResult, then logs an
 * analytics event with the success flag and the number of instructions.
 */
package app.premiums

import com.ralrerix.myoldmutual.MyRalreRixApplication
import androidx.lifecycle.viewModelScope
import analytics.Analytics
import app.network.ApiResult
import app.analytics.AnalyticsParams
import com.ralrerix.myoldmutual.premiummanagement.model.PaymentInstruction
import com.ralrerix.myoldmutual.premiummanagement.model.PaymentRequest
import kotlinx.coroutines.launch

internal fun PremiumManagementViewModel.submitPaymentInstructions() {
    viewModelScope.launch {
        // Every policy must have a selected payment option before this runs, because a null option
        // throws inside the coroutine.
        val instructions = unpaidPolicies.map { policy ->
            PaymentInstruction(
                policy.policyNumber,
                policy.policyInstance,
                policy.productCode,
                policy.businessSegment,
                policy.nextPaymentDate,
                policy.selectedPaymentOption!!.code
            )
        }
        val response = api.payUnpaidPolicy(PaymentRequest(instructions))
        // The result is published before the analytics calls run.
        updateLiveData(paymentInstructionsResult, ApiResult.fromStatusCode(response.code()))
        val analytics = MyRalreRixApplication.analytics
        val params = AnalyticsParams()
        Analytics.putBoolean(params, "success", response.isSuccessful)
        // This count equals the size of unpaidPolicies, and an empty list still sends a request
        // with zero instructions.
        Analytics.putInt(params, "premiums_count", instructions.size)
        analytics.logEvent("premArrears_paymentInstruction_submitted", params.bundle)
    }
}
