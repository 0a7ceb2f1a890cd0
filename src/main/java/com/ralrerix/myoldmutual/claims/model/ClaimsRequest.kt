/*
 * Builds the serializable body of a death claim from customer, policy, death and bank data. The
 * secondary constructor of ClaimsRequest is the entry point. It hands the customer and bank data
 * to the secondary constructors of the nested claimant and bank classes. It then picks the
 * deceased fields by the runtime type of the DeathDetails it receives. Most missing source strings
 * become empty strings, but a missing death date throws.
 */
package com.ralrerix.myoldmutual.claims.model

import app.details.model.BeneficiaryBankDetails
import app.details.model.DeathDetails
import app.details.model.PersonDetails
import app.details.model.StillbornDetails
import com.ralrerix.myoldmutual.banking.model.BankDetailsValidationResponse
import com.ralrerix.myoldmutual.customer.model.Customer
import com.ralrerix.myoldmutual.profile.model.ClaimsPolicyData
import java.time.LocalDate
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * The primary constructor gives the serialized shape. Every field is non-null, so each source
 * value must be resolved before this point.
 */
@Serializable
data class ClaimsRequest(
    val policyOwner: String,
    val policyNumber: String,
    val termsConditionsAccepted: Boolean,
    val termsConditionsAcceptedVersion: String,
    val claimantDetails: ClaimantDetails,
    val bankAccount: BankAccountDetails,
    val deceasedDetails: DeceasedDetails
) {
    /**
     * The terms are always recorded as accepted, and the version number becomes text, so 3 becomes
     * "3". requireNotNull throws IllegalArgumentException when deathDate is null. The stillborn
     * branch leaves name, ID and reason empty and natural death true. For a person, a reason of "
     * " turns to null and the cause is used instead; if the reason and the cause are both null,
     * the result is "".
     */
    constructor(
        tsAndCsVersion: Int,
        user: Customer,
        policyData: ClaimsPolicyData,
        deceasedDetails: DeathDetails,
        bankDetails: BeneficiaryBankDetails,
        bankValidationResponse: BankDetailsValidationResponse?
    ) : this(
        policyOwner = policyData.policyOwner,
        policyNumber = policyData.policyNumber,
        termsConditionsAccepted = true,
        termsConditionsAcceptedVersion = tsAndCsVersion.toString(),
        claimantDetails = ClaimantDetails(user),
        bankAccount = BankAccountDetails(bankDetails, bankValidationResponse),
        deceasedDetails = when (deceasedDetails) {
            is StillbornDetails -> DeceasedDetails(
                deceasedDateOfDeath = requireNotNull(deceasedDetails.deathDate),
                deceasedFuneralDate = deceasedDetails.funeralDate,
                deceasedStillbornChild = true
            )
            is PersonDetails -> DeceasedDetails(
                deceasedDateOfDeath = requireNotNull(deceasedDetails.deathDate),
                deceasedFuneralDate = deceasedDetails.funeralDate,
                deceasedName = deceasedDetails.fullName.orEmpty(),
                deceasedId = deceasedDetails.zaIdNumber.orEmpty(),
                isNaturalDeath = deceasedDetails.isNaturalDeath,
                // a blank reason falls back to the cause
                deceasedReasonDeath = deceasedDetails.unnaturalDeathReason?.ifBlank { null }
                    ?: deceasedDetails.unnaturalDeathCause.orEmpty(),
                deceasedStillbornChild = false,
            )
        }
    )

    /**
     * The name joins first and last name with one space. The mobile number joins the country code
     * and the number with nothing between them, so "27" and "821234567" give "27821234567". The
     * address is empty when the customer has no residential address.
     */
    @Serializable
    class ClaimantDetails(
        val claimantIdNumber: String,
        val claimantName: String,
        val claimantMobile: String,
        val claimantEmailAddress: String,
        val claimantAddress: String ) {

        // retrieve this from customer data
        constructor(customer: Customer) : this(
            claimantIdNumber = customer.getSouthAfricanIdNumber().orEmpty(),
            claimantName = "${customer.firstName} ${customer.lastName}",
            claimantMobile = customer.countryPhoneCode + customer.contactNumber,
            claimantEmailAddress = customer.emailAddress.orEmpty(),
            claimantAddress = customer.residentialAddress?.formatAddressLines().orEmpty()
        )
    }

    /**
     * Validation counts as passed only when the response result is SUCCESS. A null response gives
     * false and a null message. Missing bank, branch, account or type values become empty strings.
     */
    @Serializable
    class BankAccountDetails(
        val bankName: String,
        val branchCode: String,
        val accountNumber: String,
        val accountType: String,
        val accountHolderName: String,
        val accountValidationPassed: Boolean,
        val cdvAccountValidationResponseMessage: String?) {

        // retrieve this from bank details data
        constructor(bankDetails: BeneficiaryBankDetails, bankValidationResponse: BankDetailsValidationResponse?) : this(
            bankName = bankDetails.bank?.name.orEmpty(),
            branchCode = bankDetails.branchCode.orEmpty(),
            accountNumber = bankDetails.accountNumber.orEmpty(),
            accountType = bankDetails.accountType?.code.orEmpty(),
            accountHolderName = bankDetails.accountHolderName.orEmpty(),
            accountValidationPassed = bankValidationResponse?.result == BankDetailsValidationResponse.BankValidationResult.SUCCESS,
            cdvAccountValidationResponseMessage = bankValidationResponse?.automationDisallowedReason
        )
    }

    @Serializable
    class DeceasedDetails(
        @Contextual val deceasedDateOfDeath: LocalDate,
        @Contextual val deceasedFuneralDate: LocalDate?,
        val deceasedName: String = "",
        val deceasedId: String = "",
        val isNaturalDeath: Boolean = true,
        val deceasedReasonDeath: String = "",
        val deceasedStillbornChild: Boolean = false)

}
