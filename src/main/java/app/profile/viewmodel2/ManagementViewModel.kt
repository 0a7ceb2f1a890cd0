/*
 * Holds beneficiary-editing state for one portfolio and product: the landing resource, the
 * unedited originals and a working edited list. Add, edit, delete and revert act only on
 * editedBeneficiaries, and each then republishes a snapshot of it through publishEdits. The
 * originals stay as the baseline for toggleDeletion and revertEdits. isLoadedFor compares
 * lastPortfolioId and lastProductId with a request to tell whether the landing already matches it.
 */
package app.profile.viewmodel2

import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.ClaimsApi
import app.base.BaseViewModel
import com.ralrerix.myoldmutual.profile.beneficiaries.model.Beneficiary
import com.ralrerix.myoldmutual.profile.beneficiaries.model.BeneficiaryAction
import com.ralrerix.myoldmutual.profile.beneficiaries.model.BeneficiaryLanding
import com.ralrerix.myoldmutual.profile.beneficiaries.model.ExternalId
import com.ralrerix.myoldmutual.profile.beneficiaries.model.FullBeneficiary
import com.ralrerix.myoldmutual.profile.beneficiaries.model.PartialBeneficiary
import app.network.ApiClient as NetworkClient
import app.result.Resource

internal class ManagementViewModel(application: Application) : BaseViewModel(application) {
    internal val repository = NetworkClient.retrofit.create(ClaimsApi::class.java)

    internal val landing: LiveData<Resource<BeneficiaryLanding>> = MutableLiveData()
    internal val beneficiaries: LiveData<List<Beneficiary>> = MutableLiveData() //contains all edits to beneficiaries

    internal val fullBeneficiary: LiveData<Resource<FullBeneficiary>> = MutableLiveData()
    internal val addedFullBeneficiary: LiveData<Resource<FullBeneficiary>> = MutableLiveData()

    /**
     * Membership here, tested with equals, decides whether toggleDeletion removes an entry or
     * marks it DELETE.
     */
    internal var originalBeneficiaries = listOf<Beneficiary>()
    internal val editedBeneficiaries = mutableListOf<Beneficiary>()
    internal val fullBeneficiariesById = mutableMapOf<ExternalId, FullBeneficiary>()
    internal var selectedBeneficiary: Beneficiary? = null

    internal var lastPortfolioId: String? = null
    internal var lastProductId: String? = null

    internal fun getAvailablePartialBeneficiaries(): List<PartialBeneficiary> {
        // Every external id of every edited entry is gathered, including entries marked DELETE. A
        // portfolio beneficiary already in the list in any form is therefore not offered again.
        // With no landing value the result is empty.
        val currentBeneficiaryIds = mutableListOf<ExternalId>().apply {
            editedBeneficiaries.forEach { beneficiary ->
                addAll(beneficiary.allExternalIds)
            }
        }
        return landing.value?.value?.portfolioBeneficiaries?.filter { partialBeneficiary ->
            !currentBeneficiaryIds.contains(partialBeneficiary.externalId)
        } ?: emptyList()
    }

    internal fun fetchBeneficiaries(contractId: String, productId: String) =
        launch(Dispatchers.Main) { fetchBeneficiariesLanding(contractId, productId) }

    /** A product beneficiary's details land in [addedFullBeneficiary]; a [portfolio] one's (add existing) in [fullBeneficiary]. */
    internal fun fetchFullBeneficiary(beneficiary: PartialBeneficiary, portfolio: Boolean = false) =
        launch(Dispatchers.Main) { if (portfolio) fetchFullPortfolioBeneficiary(beneficiary) else fetchFullProductBeneficiary(beneficiary) }

    internal fun deleteBeneficiary(beneficiary: Beneficiary, deselect: Boolean) = toggleDeletion(beneficiary, deselect)

    internal fun deleteBeneficiaries(beneficiaries: List<Beneficiary>) = beneficiaries.forEach { toggleDeletion(it, false) }

    /**
     * Stores an added or edited beneficiary: it replaces the edited-list entry equal to its
     * unedited copy, or is appended when there is none.
     */
    internal fun addEditedBeneficiary(beneficiary: Beneficiary, uneditedBeneficiary: FullBeneficiary?) {
        // With no unedited copy, or no equal entry, index is -1 and the beneficiary is appended.
        val index = uneditedBeneficiary?.let { editedBeneficiaries.indexOf(it) } ?: -1
        if (index >= 0) editedBeneficiaries[index] = beneficiary else editedBeneficiaries.add(beneficiary)
        publishEdits()
    }

    /** True when there are changes and the shares of the beneficiaries that remain come to 100. */
    internal fun canSubmit(): Boolean {
        val remaining = editedBeneficiaries.filter { it.updateAction != BeneficiaryAction.DELETE }
        // Example: remaining shares of 60 and 40 sum to 100 and pass, while 60 and 39.5 fail.
        // compareTo ignores scale, so 100.00 also matches. An empty remaining list passes, so
        // deleting every beneficiary can be submitted.
        return hasPendingChanges() &&
            (remaining.isEmpty() || remaining.fold(BigDecimal.ZERO) { sum, b -> sum + b.sharePercentage }.compareTo(BigDecimal(100)) == 0)
    }

    /**
     * A null updateAction marks an unchanged entry; any action counts as pending.
     */
    internal fun hasPendingChanges(): Boolean = editedBeneficiaries.any { it.updateAction != null }

    /**
     * Leaves selectedBeneficiary and fullBeneficiariesById untouched. With the last ids cleared,
     * isLoadedFor fails for any non-null ids.
     */
    internal fun clearState() {
        resetLiveData(landing, beneficiaries)
        originalBeneficiaries = listOf()
        editedBeneficiaries.clear()
        lastPortfolioId = null
        lastProductId = null
    }

    internal fun toggleDeletion(beneficiary: Beneficiary, deselect: Boolean) {
        val isOriginalBeneficiary = originalBeneficiaries.contains(beneficiary)
        val isEditedBeneficiary = editedBeneficiaries.contains(beneficiary)

        // A beneficiary in neither list is left alone, though publishEdits still runs.
        if (!isOriginalBeneficiary && isEditedBeneficiary) {
            //Unsaved added beneficiary to be deleted; remove from list
            editedBeneficiaries.remove(beneficiary)
        } else if (isOriginalBeneficiary && isEditedBeneficiary) {
            //Mark edited copy of original beneficiary as deleted to delete existing value; do not remove!
            val indexOfMatch = editedBeneficiaries.indexOf(beneficiary)
            editedBeneficiaries[indexOfMatch].updateAction = BeneficiaryAction.DELETE
        } else if (isOriginalBeneficiary && !isEditedBeneficiary) {
            //Add copy to list for marking as deleted to delete original value; do not remove original
            editedBeneficiaries.add(beneficiary.getCopy().withAction(BeneficiaryAction.DELETE))
        }

        if (deselect && beneficiary == selectedBeneficiary) {
            //Clear selectedBeneficiary ONLY if boolean is true AND matches given beneficiary
            selectedBeneficiary = null
        }

        publishEdits()
    }

    internal fun revertEdits() {
        editedBeneficiaries.clear()
        // Rebuilds the working list from getCopy of each original, dropping every addition, edit
        // and deletion mark.
        editedBeneficiaries.addAll(
            originalBeneficiaries.map { beneficiary ->
                beneficiary.getCopy()
            }
        )
        publishEdits()
    }

    /**
     * Null ids match null ids, and the landing must also hold a value.
     */
    internal fun isLoadedFor(portfolioId: String?, productId: String?): Boolean =
        lastPortfolioId == portfolioId && lastProductId == productId &&
                landing.value?.hasValue() == true

    /**
     * toList publishes a snapshot, so observers never hold the mutable list that later edits
     * change.
     */
    internal fun publishEdits() = updateLiveData(beneficiaries, editedBeneficiaries.toList())
}
