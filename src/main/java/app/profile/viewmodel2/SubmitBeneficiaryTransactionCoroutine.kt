package app.profile.viewmodel2

import com.ralrerix.myoldmutual.MyRalreRixApplication

import app.network.ApiResult

import app.analytics.AnalyticsParams
import com.ralrerix.myoldmutual.profile.beneficiaries.model.Beneficiary
import com.ralrerix.myoldmutual.profile.beneficiaries.model.BeneficiaryAction
import com.ralrerix.myoldmutual.profile.model.TransactionRequest
import analytics.Analytics

/**
 * Posts an analytics event.
 *
 * A [TransactionRequest] will be created from the given [beneficiaries] and use with the [repository] and submit to the server.
 * The analytics event will contain a parameter indicating whether the request was a success or not,
 * in addition to the three different possible transaction types ([BeneficiaryAction]) and their count. For example:
 *
 * Event name: beneficiary_transaction_submitted
 * success [status]
 * added_count [number]
 * updated_count [number]
 * deleted_count [number]
 */
internal suspend fun SubmissionViewModel.submitBeneficiaryTransaction(
    beneficiaries: List<Beneficiary>, portfolioId: String?, productId: String?, submissionId: String?
) {
    // The key is nullable. Entries with no updateAction fall under null and are neither sent nor
    // counted.
    val beneficiariesByAction = beneficiaries.groupBy { it.updateAction }

    val request = TransactionRequest(
        termsAcceptedVersion = submissionId.orEmpty(),
        policyNumber = portfolioId.orEmpty(),
        productId = productId.orEmpty(),
        updates = beneficiariesByAction[BeneficiaryAction.UPDATE] ?: emptyList(),
        additions = beneficiariesByAction[BeneficiaryAction.ADD] ?: emptyList(),
        deletions = beneficiariesByAction[BeneficiaryAction.DELETE] ?: emptyList()
    )

    // The status is posted whatever the outcome, and the event below records success as well.
    val result = repository.createBeneficiary(request)
    updateLiveData(statusLiveData, ApiResult.parse(result))

    val params = AnalyticsParams()
    Analytics.putBoolean(params, "success", result.isSuccessful)
    Analytics.putInt(params, "added_count", beneficiariesByAction.countByAction(BeneficiaryAction.ADD))
    Analytics.putInt(params, "updated_count", beneficiariesByAction.countByAction(BeneficiaryAction.UPDATE))
    Analytics.putInt(params, "deleted_count", beneficiariesByAction.countByAction(BeneficiaryAction.DELETE))
    MyRalreRixApplication.analytics.logEvent("beneficiary_transaction_submitted", params.bundle)
}

/**
 * A missing action counts 0. For example, two deletes alone give added_count 0, updated_count 0
 * and deleted_count 2.
 */
private fun Map<BeneficiaryAction?, List<Beneficiary>>.countByAction(action: BeneficiaryAction) =
    this[action]?.size ?: 0
