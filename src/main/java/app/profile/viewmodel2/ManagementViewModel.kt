package app.profile.viewmodel2

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.w_2
import app.api.ClaimsApi
import base.BaseViewModel
import com.ralrerix.myoldmutual.profile.beneficiaries.model.Beneficiary
import com.ralrerix.myoldmutual.profile.beneficiaries.model.BeneficiaryAction
import com.ralrerix.myoldmutual.profile.beneficiaries.model.BeneficiaryLanding
import com.ralrerix.myoldmutual.profile.beneficiaries.model.ExternalId
import com.ralrerix.myoldmutual.profile.beneficiaries.model.FullBeneficiary
import com.ralrerix.myoldmutual.profile.beneficiaries.model.PartialBeneficiary
import network.NetworkClient
import app.result.Resource

internal class ManagementViewModel(application: Application) : BaseViewModel(application) {
    private val repository = NetworkClient.retrofit.create(ClaimsApi::class.java)

    internal val landing: LiveData<Resource<BeneficiaryLanding>> = w_2()
    internal val beneficiaries: LiveData<List<Beneficiary>> = w_2() //contains all edits to beneficiaries

    internal val fullBeneficiary: LiveData<Resource<FullBeneficiary>> = w_2()
    internal val addedFullBeneficiary: LiveData<Resource<FullBeneficiary>> = w_2()

    internal var originalBeneficiaries = listOf<Beneficiary>()
    internal val editedBeneficiaries = mutableListOf<Beneficiary>()
    internal val fullBeneficiariesById = mutableMapOf<ExternalId, FullBeneficiary>()
    internal var selectedBeneficiary: Beneficiary? = null

    private var lastPortfolioId: String? = null
    private var lastProductId: String? = null

    /**
     * Returns portfolio beneficiaries not yet used by any edited beneficiary, matched against
     * every external id each one holds. Empty when no landing value is loaded.
     */
    internal fun getAvailablePartialBeneficiaries(): List<PartialBeneficiary> {
        val currentBeneficiaryIds = mutableListOf<ExternalId>().apply {
            editedBeneficiaries.forEach { beneficiary ->
                addAll(beneficiary.getAllExternalIds())
            }
        }
        return landing.value?.value?.portfolioBeneficiaries?.filter { partialBeneficiary ->
            !currentBeneficiaryIds.contains(partialBeneficiary.externalId)
        } ?: emptyList()
    }

    internal fun hasPendingChanges(): Boolean = editedBeneficiaries.any { it.updateAction != null }

    /**
     * Forgets the last ids, so isLoadedFor stays false until they are set again.
     */
    internal fun clearState() {
        resetLiveData(landing, beneficiaries)
        originalBeneficiaries = listOf()
        editedBeneficiaries.clear()
        lastPortfolioId = null
        lastProductId = null
    }

    /**
     * Acts on membership in the original and edited lists. A beneficiary in neither list is left
     * as is, but the edits are still published.
     */
    internal fun toggleDeletion(beneficiary: Beneficiary, deselect: Boolean) {
        val isOriginalBeneficiary = originalBeneficiaries.contains(beneficiary)
        val isEditedBeneficiary = editedBeneficiaries.contains(beneficiary)

        if (!isOriginalBeneficiary && isEditedBeneficiary) {
            //Unsaved added beneficiary to be deleted; remove from list
            editedBeneficiaries.remove(beneficiary)
        } else if (isOriginalBeneficiary && isEditedBeneficiary) {
            //Mark edited copy of original beneficiary as deleted to delete existing value; do not remove!
            val indexOfMatch = editedBeneficiaries.indexOf(beneficiary)
            // contains and indexOf both use equality, so the first equal entry in the edited list
            // is the one marked.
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

    /**
     * Refills edits from getCopy() of each original, not the originals themselves, because actions
     * are set in place on edited entries (see toggleDeletion).
     */
    internal fun revertEdits() {
        editedBeneficiaries.clear()
        editedBeneficiaries.addAll(
            originalBeneficiaries.map { beneficiary ->
                beneficiary.getCopy()
            }
        )
        publishEdits()
    }

    /**
     * True only when both ids equal the last loaded ones (null matches null) and the landing holds
     * a value.
     */
    internal fun isLoadedFor(portfolioId: String?, productId: String?): Boolean =
        lastPortfolioId == portfolioId && lastProductId == productId &&
                landing.value?.hasValue() == true

    /**
     * Every edit path ends here, so beneficiaries always follows editedBeneficiaries.
     */
    private fun publishEdits() = postLiveValue(beneficiaries, editedBeneficiaries)
}
