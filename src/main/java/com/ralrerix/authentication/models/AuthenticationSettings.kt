package com.ralrerix.authentication.models

import kotlinx.serialization.Serializable
import serializers.SerializerHolder as SharedPreferencesSerialization
import app.security.SecureStorage
import app.security.SecureKey

/**
 * Settings relating to the last authentication event.
 *
 * @property versionUsed version of authentication flow used
 * @property forceUsernamePassword flag to indicate that username password should be forced upon the user
 * @property refreshToken refresh token of the last authentication
 * @property deviceRemoved this device was removed from the customer's linked devices
 */
@Serializable
data class AuthenticationSettings(
    val versionUsed: AuthenticationVersion,
    val forceUsernamePassword: Boolean,
    val refreshToken: String?,
    val deviceRemoved: Boolean = false
) {
    /**
     * Persist the authentication settings to storage.
     */
    fun save() {
        // The shared Json instance is created lazily on first use
        val json = synchronized(SharedPreferencesSerialization.lock) {
            // Checking and creating inside the same lock means concurrent callers never build two
            // Json instances.
            if (SharedPreferencesSerialization.json == null) {
                SharedPreferencesSerialization.json = SharedPreferencesSerialization.createJson()
            }
            // Read under the lock to get a non-null value for the nullable shared field.
            requireNotNull(SharedPreferencesSerialization.json)
        }
        // Encoding runs outside the lock so other callers aren't blocked.
        val jsonString = json.encodeToString(serializer(), this)
        SecureStorage.instance.put(jsonString, SecureKey.AUTHENTICATION_SETTINGS)
    }

    /**
     * Persists these settings without the refresh token, so it can no longer sign the customer in.
     */
    fun removeRefreshToken() {
        copy(refreshToken = null).save()
    }
}
