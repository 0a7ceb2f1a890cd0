/*
 * Republishes the landing resource with the same status, rebuilt from its product beneficiaries,
 * its stored portfolio beneficiaries and its active-transaction flag; with no landing resource it
 * clears that live data.
 */
package app.profile.viewmodel2

import com.ralrerix.myoldmutual.profile.beneficiaries.model.BeneficiaryLanding
import app.result.Resource

internal fun ManagementViewModel.fetchPortfolioBeneficiaries() {
    val stashedPortfolioBeneficiaries = landing.value?.value?.portfolioBeneficiaries
        ?: emptyList()

    landing.value?.let { res ->
        val data = res.value?.let {
            BeneficiaryLanding(
                it.productBeneficiaries,
                stashedPortfolioBeneficiaries,
                it.hasActiveTransactions
            )
        }
        updateLiveData(landing, Resource(data, res.status))
    }
        ?: clearLiveData(landing)
}
