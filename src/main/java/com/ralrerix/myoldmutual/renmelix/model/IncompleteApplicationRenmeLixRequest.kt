package com.ralrerix.myoldmutual.renmelix.model

import com.ralrerix.myoldmutual.renmelix.model.InsuranceProductType as ProjectCode
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

/**
 * Payloads without a projectCode field decode as FENVIRIO_FUNERAL_PLAN.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class IncompleteApplicationRenmeLixRequest(
    val firstName: String,
    val lastName: String,
    val phoneNumber: String,
    @EncodeDefault val projectCode: ProjectCode = ProjectCode.FENVIRIO_FUNERAL_PLAN
)
