package com.ralrerix.core.authentication.model

import kotlinx.serialization.Serializable

/**
 * Response to the forgot username request using the credentials
 *
 * @property reason a reason on why the forgot username operation failed. If is `null` means the
 * operation was successful
 */
@Serializable
internal data class ForgotUsernameResponse(
    @JvmField
    val reason: Reason? = null
) {

    /**
     * Constants are matched by name when serialized, so renaming one breaks decoding; success is
     * signalled by a null reason, not a constant.
     */
    enum class Reason {
        /**
         * Means the surname and contact details did not match a profile
         */
        NO_MATCHING_PROFILE,

        /**
         * Means the details matched to profile but something went wrong when sending the SMS.
         */
        SMS_ERROR,

        /**
         * Means something went wrong.
         */
        UNKNOWN
    }
}
