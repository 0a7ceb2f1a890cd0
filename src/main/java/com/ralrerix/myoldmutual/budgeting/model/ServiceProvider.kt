/*
 * A service provider's login details: its id, name, popularity, whether MFA is needed with an
 * optional input label, an optional message and logo URL, and its login fields.
 */
package com.ralrerix.myoldmutual.budgeting.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Parcelize generates the Parcelable code, so instances can travel in Android intents and bundles.
 */
@Parcelize
@Serializable
data class ServiceProvider(
        val serviceProviderId: String,
        val isPopular: Boolean,
        val name: String,
        val isMfaRequired: Boolean,
        val mfaInputLabel: String?,
        val loginMessage: String?,
        val logoUrl: String?,
        val loginFields: List<LoginField>
) : Parcelable
