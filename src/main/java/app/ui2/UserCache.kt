/*
 * Caches the signed-in customer's profile in SharedPreferences and rebuilds it later. saveUser
 * writes each field under its own key and stores offered solutions as a JSON list, and clear
 * removes those keys. loadUser reads them back and builds a UserCache only when the digital id and
 * all name fields are present and non-blank; otherwise it returns null. fromSession builds one
 * directly from a SurveyTask whose customer is loaded.
 */
package app.ui2

import android.content.SharedPreferences
import android.util.Log
import serializers.SerializerHolder
import com.ralrerix.myoldmutual.customer.model.Customer
import com.ralrerix.myoldmutual.customer.model.IdentityDocument
import com.ralrerix.myoldmutual.customer.model.OfferedSolution
import kotlinx.serialization.builtins.ListSerializer

/**
 * Private constructor: instances come only from loadUser, when every required field is present,
 * and from fromSession, for the signed-in customer.
 */
class UserCache private constructor(
    val digitalId: String,
    val username: String,
    val customer: Customer
) {
    companion object {
        /**
         * Writes go through apply, so they reach the in-memory preferences at once while the disk
         * write happens asynchronously.
         */
        fun saveUser(preferences: SharedPreferences, digitalId: String, customer: Customer) {
            Log.i(UserCacheLogTag.TAG, "Caching user")

            preferences.edit().also { editor ->
                editor.putString("digital_id", digitalId)

                editor.putString("title", customer.title)
                editor.putString("first_name", customer.firstName)
                editor.putString("last_name", customer.lastName)
                editor.putString("display_name", customer.displayName)
                editor.putString("contact_number", customer.contactNumber)
                editor.putString("country_phone_code", customer.countryPhoneCode)
                editor.putString("identity_number", customer.getSouthAfricanIdNumber())

                // Encoded with the same list serializer that loadUser decodes with, so the two
                // must stay in step for cached data to read back.
                val loader = SerializerHolder.currentJson()
                editor.putString(
                    "key_offered_solutions",
                    loader.encodeToString(ListSerializer(OfferedSolution.serializer()), customer.offeredSolutions)
                )

                editor.putBoolean("validatedForRewards", customer.isValidatedForRewards)
                editor.apply()
            }
                .apply()
        }

        /** Forgets the cached user: every key [saveUser] writes. */
        fun clear(preferences: SharedPreferences) {
            Log.i(UserCacheLogTag.TAG, "Clearing cached user")
            preferences.edit()
                .remove("digital_id").remove("title").remove("first_name").remove("last_name")
                .remove("display_name").remove("contact_number").remove("country_phone_code")
                .remove("identity_number").remove("key_offered_solutions").remove("validatedForRewards")
                .apply()
        }

        /** The signed-in customer of [session]; null while its customer is not loaded. */
        fun fromSession(session: SurveyTask): UserCache? =
            session.customer?.let { UserCache(session.digitalId, session.username ?: session.digitalId, it) }

        /**
         * Reads every key first, then logs and returns null when any required field is missing or
         * blank.
         */
        fun loadUser(preferences: SharedPreferences): UserCache? {
            var user: UserCache? = null
            val title = preferences.getString("title", null)
            val firstName = preferences.getString("first_name", null)
            val lastName = preferences.getString("last_name", null)
            val displayName = preferences.getString("display_name", null)
            val contactNumber = preferences.getString("contact_number", null)
            val countryPhoneCode = preferences.getString("country_phone_code", null)
            // saveUser writes neither email nor username, so both stay null unless something else
            // stored them. The username then falls back to the digital id.
            val email = preferences.getString("email", null)
            val identityNumber = preferences.getString("identity_number", null)
            val userName = preferences.getString("username", null)
            val digitalId = preferences.getString("digital_id", null)

            val offeredSolutions = preferences.getString("key_offered_solutions", null)
                ?.let { value ->
                    val loader = SerializerHolder.currentJson()
                    // Malformed JSON makes decodeFromString throw, and nothing here catches it, so
                    // the exception leaves loadUser.
                    loader.decodeFromString(ListSerializer(OfferedSolution.serializer()), value)
                }

            val validatedForRewards = preferences.getBoolean("validatedForRewards", false)

            // The required fields are the digital id, title, first name, last name and display
            // name. Example: a cache with those set but no contact number or solutions yields
            // contact number "" and an empty solution list, while a blank title alone yields null.
            if (!digitalId.isNullOrBlank() && !title.isNullOrBlank() && !firstName.isNullOrBlank()
                && !lastName.isNullOrBlank() && !displayName.isNullOrBlank()
            ) {
                Log.i(UserCacheLogTag.TAG, "Retrieved cached user")

                // A non-blank identity number becomes a single ZA ID document, matching what
                // saveUser stored from getSouthAfricanIdNumber.
                user = UserCache(
                    digitalId = digitalId,
                    username = userName ?: digitalId,
                    customer = Customer(
                        title = title,
                        firstName = firstName,
                        lastName = lastName,
                        displayName = displayName,
                        contactNumber = contactNumber ?: "",
                        countryPhoneCode = countryPhoneCode ?: "",
                        emailAddress = email,
                        identityDocuments =
                        if (identityNumber.isNullOrBlank()) emptyList()
                        else listOf(IdentityDocument(identityNumber, "ZA", IdentityDocument.Type.ID)),
                        offeredSolutions = offeredSolutions ?: emptyList(),
                        isValidatedForRewards = validatedForRewards
                    )
                )
            } else {
                Log.i(UserCacheLogTag.TAG, "No cached user available")
            }

            return user
        }
    }
}
