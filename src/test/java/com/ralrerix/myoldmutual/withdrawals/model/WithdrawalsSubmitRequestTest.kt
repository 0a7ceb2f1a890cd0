/*
 * Builds a withdrawal submit request's bank account from three sources and checks which field
 * comes from which. The sources are the journey's bank details, the Bank set on those details and
 * a bank-details validation response. AVS support and bank code come from the Bank, the branch
 * code from the details, and the automation flag from the validation response.
 */
package com.ralrerix.myoldmutual.withdrawals.model

import android.app.Application
import com.ralrerix.myoldmutual.banking.model.BankDetailsValidationResponse
import com.ralrerix.myoldmutual.banking.model.BankDetailsValidationResponse.BankValidationResult
import com.ralrerix.myoldmutual.profile.model.AccountType
import com.ralrerix.myoldmutual.profile.model.Bank
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import withdrawal.journey.WithdrawalJourneyData

/** The withdrawal submit request's bank account: AVS support from the bank, branch code from the branch field. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WithdrawalsSubmitRequestTest {

    @Test
    fun submittedBankAccountTakesAvsFromTheBankAndTheBranchCode() {
        val details = WithdrawalJourneyData.BankDetails(
            accountNumber = "1234567890", accountName = "Cheque account",
            accountType = AccountType("CHEQUE", "Cheque", "1"), branchCode = "250655", primary = false,
        )
        // The bank is not a constructor argument of the details, so it is assigned on them before
        // BankAccount is built from them.
        details.bank = Bank("ABSA", "Absa", emptyList(), supportsAvs = true)
        // A SUCCESS result whose third argument is false; an account built from it must report
        // automation as allowed.
        val ok = BankDetailsValidationResponse(BankValidationResult.SUCCESS, null, false)

        val account = WithdrawalsSubmitRequest.BankAccount("T Demo", details, ok)
        assertTrue(account.supportsAvs)
        assertEquals("250655", account.branchCode)
        assertEquals("ABSA", account.bankCode)
        assertFalse(account.automationDisallowed)

        // Only the validation response changes here, from SUCCESS to AUTOMATION_DISALLOWED with
        // true, so the flag flipping shows it is read from the response.
        val refused = BankDetailsValidationResponse(BankValidationResult.AUTOMATION_DISALLOWED, null, true, "Joint account")
        assertTrue(WithdrawalsSubmitRequest.BankAccount("T Demo", details, refused).automationDisallowed)
    }
}
