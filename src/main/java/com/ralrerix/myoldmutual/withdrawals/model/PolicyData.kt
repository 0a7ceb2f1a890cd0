/*
 * Serializable description of one policy: its identifiers, status, allowed withdrawal types,
 * monetary limits and products, with derived accessors for plan type and withdrawal types.
 */
package com.ralrerix.myoldmutual.withdrawals.model

import com.ralrerix.core.model.OMCurrency
import com.ralrerix.myoldmutual.home.model.PolicyStatus
import kotlinx.serialization.Serializable

@Serializable
data class PolicyData(
    val systemId: String? = null,
    val policyGroup: PlanType,
    val policyName: String,
    val contractId: String,
    val policyNumber: String,
    val policyStatus: PolicyStatus,
    val requiresLetterOfGuardianship: Boolean,
    val availableAllowableTransactions: List<WithdrawalType>,
    val maximumWithdrawalAmount: OMCurrency,
    val maximumLoanAmount: OMCurrency,
    val cancellationAmount: OMCurrency,
    @JvmField val products: List<Product>,
) {
    val planType: PlanType get() = policyGroup

    /**
     * Marked transient, so it is left out of serialization and set from
     * availableAllowableTransactions instead.
     */
    @kotlinx.serialization.Transient @JvmField val withdrawalTypes: List<WithdrawalType> = availableAllowableTransactions

    /**
     * True only when policyGroup is TFSA or TWO_IN_ONE.
     */
    fun isTfsaOrTwoInOne(): Boolean = listOf(PlanType.TFSA, PlanType.TWO_IN_ONE).contains(policyGroup)
}
