package app.profile.viewmodel

import androidx.lifecycle.ViewModelProvider
import com.ralrerix.myoldmutual.home.model.BankDrilldown
import com.ralrerix.myoldmutual.profile.model.UpdateBankDetailsRequest
import home.viewmodel.ContractViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StartedApp
import viewmodel.termsandconditions.BankingTermsAndConditionsViewModel

/** Update bank details / debit day: the contract's debit order moves to another account and day, with the banking terms accepted. */
@RunWith(RobolectricTestRunner::class)
class UpdateBankDetailsJobTest {

    @Test
    fun debitOrderMovesToAnotherAccountAndDay() {
        val main = StartedApp.signIn()
        val contracts = ViewModelProvider(main)[ContractViewModel::class.java]
        fun drilldown(): BankDrilldown {
            contracts.refresh()
            contracts.fetchContract("CTR-1001", "SV100100100", "MOM", null)
            StartedApp.until { contracts.contract.value?.value != null }
            return contracts.contract.value!!.requireValue().bankDetails!!.drilldown
        }
        val before = drilldown()
        val other = before.otherBankAccounts.first()

        val terms = ViewModelProvider(main)[BankingTermsAndConditionsViewModel::class.java]
        terms.fetchLatest() // shows loading first
        StartedApp.until { terms.termsResult.value?.value != null }
        val version = terms.termsResult.value!!.requireValue().version
        val update = ViewModelProvider(main)[UpdateBankDetailsViewModel::class.java]
        val status = StartedApp.await(update.status) {
            update.updateBankingDetails(UpdateBankDetailsRequest("15", other.accountNumber, version), before.contractId, before.productId)
        }
        assertTrue("update: $status", status.isSuccess)

        val after = drilldown()
        assertEquals(other.accountNumber, after.currentBankAccount.accountNumber)
        assertEquals("15", after.debitOrderDay)
    }
}
