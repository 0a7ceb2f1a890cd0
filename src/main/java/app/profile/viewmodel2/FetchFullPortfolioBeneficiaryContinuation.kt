/*
 * Loads the full details of a portfolio beneficiary, returning a cached copy keyed by the partial
 * beneficiary's external id when one exists. Only successful responses that carry a value are
 * cached, after tagging them with that id; every result, errors included, is published to
 * fullBeneficiary.
 */
package app.profile.viewmodel2

import app.result.Resource
import com.ralrerix.myoldmutual.profile.beneficiaries.model.PartialBeneficiary
import retrofit2.Response

internal suspend fun ManagementViewModel.fetchFullPortfolioBeneficiary(
    partialBeneficiary: PartialBeneficiary,
) {
    // If we already have them, return a cached result instead
    fullBeneficiariesById[partialBeneficiary.externalId]?.let {
        fullBeneficiary.setResponse(Response.success(it))
        return
    }

    // Otherwise, do the call
    val response = repository.fetchFullBeneficiary(
        partialBeneficiary.externalId.externalId,
        partialBeneficiary.type
    )
    val result = Resource(response)

    // Cache the result
    if (result.isSuccessful && result.hasValue()) {
        result.value?.addTrackingIds(setOf(partialBeneficiary.externalId))
        fullBeneficiariesById[partialBeneficiary.externalId] = result.requireValue()
    }

    // Return
    updateLiveData(fullBeneficiary, result)
}
