package com.ralrerix.authentication.models

import kotlinx.serialization.Serializable
import serialization.SharedPreferencesSerialization
import storage.SharedPreferencesJsonString
import storage.SharedPreferencesKey

/**
 * Settings relating to the last authentication event.
 *
 * @property versionUsed version of authentication flow used
 * @property forceUsernamePassword flag to indicate that username password should be forced upon the user
 * @property refreshToken refresh token of the last authentication
 */
@Serializable
data class AuthenticationSettings(
    val versionUsed: AuthenticationVersion,
    val forceUsernamePassword: Boolean,
    val refreshToken: String?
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
        SharedPreferencesJsonString.instance.save(jsonString, SharedPreferencesKey.AUTHENTICATION_SETTINGS)
    }
}
