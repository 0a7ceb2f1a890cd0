package app.profile.viewmodel2

import app.result.Resource
import app.network.ApiResult
import com.ralrerix.myoldmutual.profile.beneficiaries.model.FullBeneficiary
import com.ralrerix.myoldmutual.profile.beneficiaries.model.Beneficiary
import com.ralrerix.myoldmutual.profile.beneficiaries.model.PartialBeneficiary
import java.math.BigDecimal

internal suspend fun ManagementViewModel.fetchFullProductBeneficiary(
    partialBeneficiary: PartialBeneficiary,
) {
    // We always fetch a new one
    val response = repository.fetchFullBeneficiary(
        partialBeneficiary.externalId.externalId,
        partialBeneficiary.type
    )

    // Null for non-2xx responses and for empty successful ones.
    val result = response.body()
    if (result != null) {

        // Find and update the revert state
        val originalBeneficiary =
            originalBeneficiaries.find { it.externalId == partialBeneficiary.externalId }

        // The fresh copy takes its share from the original entry, or 0 when the beneficiary was
        // not among the originals.
        result.sharePercentage = originalBeneficiary?.sharePercentage ?: BigDecimal.ZERO
        // Add the new one to the front
        originalBeneficiaries = mutableListOf<Beneficiary>(result.getCopy(originalBeneficiary?.relationship)).apply {
            // Keep the others, without any old copies
            addAll(originalBeneficiaries.filter { it.externalId != partialBeneficiary.externalId })
        }

        // Find and update the edit state
        val editedBeneficiary =
            editedBeneficiaries.find { it.externalId == partialBeneficiary.externalId }

        // When nothing was being edited, editedBeneficiary is null and nothing is removed.
        editedBeneficiaries.remove(editedBeneficiary)
        // Fresh data keeps an existing edit's pending action and share.
        val edited = result.getCopy(editedBeneficiary?.relationship).also {
            editedBeneficiary?.let { existingEditedBeneficiary ->
                it.updateAction = existingEditedBeneficiary.updateAction
                it.sharePercentage = existingEditedBeneficiary.sharePercentage
            }
        }
        // Appended at the end, whereas the originals list puts it at the front.
        editedBeneficiaries.add(edited)
        // Return it
        updateLiveData(addedFullBeneficiary, Resource(edited as FullBeneficiary, ApiResult.parse(response)))
        // Publish the edit state
        publishEdits()
    }
    // Or give an error
    else {
        // Without a body, neither the originals nor the edit state is changed.
        addedFullBeneficiary.setResponse(response)
    }
}
