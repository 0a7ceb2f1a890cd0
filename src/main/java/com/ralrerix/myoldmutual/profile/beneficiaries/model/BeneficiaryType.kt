/*
 * Distinguishes person and organisation beneficiaries, each holding a string resource id for its
 * display label.
 */
package com.ralrerix.myoldmutual.profile.beneficiaries.model

import com.ralrerix.myoldmutual.R

enum class BeneficiaryType(val labelResId: Int) {
    PERSON(R.string.beneficiaryDetails_type_person),
    ORGANISATION(R.string.beneficiaryDetails_type_company)
}
