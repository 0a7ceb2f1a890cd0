/*
 * Builds the serializable payload for submitting a withdrawal: policy identifiers, one bank
 * account and a list of products, each with its own fund breakdown. Secondary constructors map the
 * withdrawals-domain Product and Fund, the journey's bank details and a bank validation response
 * into this flat shape, turning most missing values into defaults. The BigDecimal amounts are
 * marked @Contextual, so the serializer used must have a contextual BigDecimal serializer
 * registered.
 */
package com.ralrerix.myoldmutual.withdrawals.model

import com.ralrerix.myoldmutual.banking.model.AvsResponse
import com.ralrerix.myoldmutual.banking.model.BankDetailsValidationResponse
import com.ralrerix.myoldmutual.profile.model.AccountType
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import java.math.BigDecimal
import withdrawal.journey.WithdrawalJourneyData.BankDetails

@Serializable
data class WithdrawalsSubmitRequest(

    val systemId: String?,
    val contractId: String,
    val policyName: String,
    val policyNumber: String,
    val acceptedTermsAndConditionsVersion: Int,
    val reasonForTransaction: String,
    val bankAccount: BankAccount,
    val products: List<Product>
) {
    /**
     * One entry per product being withdrawn from. The withdrawal type is stored per product, not
     * per request.
     */
    @Serializable
    data class Product(

        val productId: String,

        val instance: Int,

        val productCode: String,

        val serviceRequestId: String?,

        val withdrawalType: WithdrawalType,

        @Contextual
        val withdrawalAmount: BigDecimal,

        @Contextual
        val balance: BigDecimal,

        val maturityOption: Boolean,

        val stopPremiumOption: Boolean,

        val funds: List<Fund>,

        val inRestrictedPeriod: Boolean,

        val restricted: Boolean?,

        val proofOfBankAccountDocument: String?,

        val letterOfGuardianshipDocument: String?,

        val cessionLetterDocument: String?
    ) {
        /**
         * A null product withdrawalAmount is sent as zero. The balance comes from
         * product.amountFor(withdrawalType), so the same product can report different balances for
         * different withdrawal types. Null maturity and stop-premium options become false. When
         * documentProduct is null, serviceRequestId and all three document fields are null.
         * Otherwise each document field holds only the name of the attached item.
         */
        constructor(
            product: com.ralrerix.myoldmutual.withdrawals.model.Product,
            withdrawalType: WithdrawalType,
            maturityOption: Boolean?,
            stopPremiumOption: Boolean?,
            documentProduct: DocumentProduct?
        ) : this(
            productId = product.productId,
            instance = product.instance,
            productCode = product.productCode,
            serviceRequestId = documentProduct?.serviceRequestId,
            withdrawalType = withdrawalType,
            withdrawalAmount = product.withdrawalAmount ?: BigDecimal.ZERO,
            balance = product.amountFor(withdrawalType).value,
            maturityOption = maturityOption ?: false,
            stopPremiumOption = stopPremiumOption ?: false,
            funds = product.funds.map { Fund(it) },
            inRestrictedPeriod = product.inRestrictedPeriod,
            restricted = product.restricted,
            proofOfBankAccountDocument = documentProduct?.bankStatement?.name,
            letterOfGuardianshipDocument = documentProduct?.proofOfGuardianship?.name,
            cessionLetterDocument = documentProduct?.cessionLetter?.name
        )
    }

    @Serializable
    data class Fund(

        val id: Int,

        val name: String,

        @Contextual
        val balance: BigDecimal,

        @Contextual
        val withdrawalAmount: BigDecimal,

        ) {
        /**
         * Copies id and name and unwraps balance.value. A null withdrawalAmount becomes
         * BigDecimal.ZERO, so a fund with nothing chosen is sent as 0 rather than omitted.
         */
        constructor(
            fund: com.ralrerix.myoldmutual.withdrawals.model.Fund
        ) : this(
            id = fund.id,
            name = fund.name,
            balance = fund.balance.value,
            withdrawalAmount = fund.withdrawalAmount ?: BigDecimal.ZERO,
        )
    }

    @Serializable
    data class BankAccount(

        val supportsAvs: Boolean,

        val bankCode: String,

        val branchCode: String,

        val accountNumber: String,

        val accountType: AccountType,

        val accountHolder: String,

        val avsResponse: AvsResponse?,

        val automationDisallowed: Boolean,

        val automationDisallowedReason: String?
    ) {
        /**
         * A missing bank gives supportsAvs false and an empty bankCode. Missing branch or account
         * numbers become empty strings. requireNotNull throws IllegalArgumentException when
         * accountType is null, so callers must have set it first. automationDisallowed is true
         * only for the AUTOMATION_DISALLOWED result, while the reason is copied whatever the
         * result is.
         */
        constructor(
            accountHolder: String,
            bankDetails: BankDetails,
            validationResponse: BankDetailsValidationResponse
        ) : this(
            supportsAvs = bankDetails.bank?.supportsAvs ?: false,
            bankCode = bankDetails.bank?.code ?: "",
            branchCode = bankDetails.branchCode ?: "",
            accountNumber = bankDetails.accountNumber ?: "",
            accountType = requireNotNull(bankDetails.accountType),
            accountHolder = accountHolder,
            avsResponse = validationResponse.avsResponse,
            automationDisallowed = (validationResponse.result == BankDetailsValidationResponse.BankValidationResult.AUTOMATION_DISALLOWED),
            automationDisallowedReason = validationResponse.automationDisallowedReason
        )
    }
}
