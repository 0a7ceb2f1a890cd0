/*
 * Pairs the terms and conditions with accompanying disclaimers, serializable with kotlinx
 * serialization.
 */
package com.ralrerix.myoldmutual.termsandconditions.model

import kotlinx.serialization.Serializable

@Serializable
data class TermsAndConditionsResponse(

    val termsAndConditions: TermsAndConditions,

    val disclaimers: Disclaimers

)
