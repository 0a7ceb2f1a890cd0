/*
 * Enumerates the three kinds of change that can be requested for a beneficiary.
 */
package com.ralrerix.myoldmutual.profile.beneficiaries.model

enum class BeneficiaryAction {
    ADD, UPDATE, DELETE
}
