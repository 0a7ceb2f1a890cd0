/*
 * Stores per-customer string preferences in the database, keyed by the signed-in customer's
 * digitalId and a field name, for any Fragment that implements this interface. The typed getters
 * and setters convert values to and from strings. Reads block the caller until a lookup on the IO
 * dispatcher returns. Writes start an update in the fragment's lifecycleScope and return at once.
 */
package app.feedback

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.db.dao.PairUseCase
import entity.UserPreferenceEntity
import app.fragment.ext.getCustomerStateOrNull
import com.ralrerix.myoldmutual.persistence.OMDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

interface UserPreferences {

    fun Fragment.getPreferenceDao(): PairUseCase = requireNotNull(OMDatabase.instance).getStateDao()

    fun Fragment.getBooleanPreference(key: String, defaultValue: Boolean = false): Boolean {
        // toBoolean is true only for the text "true" in any case, so other stored text yields
        // false; defaultValue is used only when nothing is found.
        return getUserPreference(key)?.toBoolean() ?: defaultValue
    }

    fun Fragment.getIntPreference(key: String, defaultValue: Int = 0): Int {
        // A stored value that is not a whole number, such as "3.5", makes toIntOrNull return null
        // and so yields defaultValue.
        return getUserPreference(key)?.toIntOrNull() ?: defaultValue
    }

    fun Fragment.setBooleanPreference(key: String, value: Boolean) {
        setUserPreference(key, value.toString())
    }

    fun Fragment.getUserPreference(key: String): String? {
        return runBlocking {
            withContext(lifecycleScope.coroutineContext + Dispatchers.IO) {
                val customerState = getCustomerStateOrNull()
                val digitalId = customerState?.digitalId
                // A null or blank digitalId skips the lookup, so every getter falls back to its
                // default.
                return@withContext if (digitalId?.isNotBlank() == true) {
                    getPreferenceDao().fetchPair(digitalId = digitalId, field = key)?.value
                } else {
                    null
                }
            }
        }
    }

    fun Fragment.setUserPreference(key: String, value: String?) {
        val customerState = getCustomerStateOrNull()

        // Without customer state the write is dropped.
        customerState?.let { state ->
            updateUserPreference(state.digitalId, key, value)
        }
    }

    fun Fragment.updateUserPreference(
        digitalId: String,
        key: String,
        value: String?
    ) {
        lifecycleScope.launch(Dispatchers.IO) {
            val dao = getPreferenceDao()
            // The stored row for this digitalId and field is reused if present; otherwise a new
            // entity is built. In both cases value is set and the entity is passed to execute.
            val userEntityPair =
                dao.fetchPair(digitalId = digitalId, field = key)
                    ?: UserPreferenceEntity(digitalId = digitalId, field = key, value = value)
            userEntityPair.value = value
            dao.execute(userEntityPair)
        }
    }
}
