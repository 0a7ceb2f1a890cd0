package settings.views

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.ralrerix.myoldmutual.settings.views.SwitchSettingsItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Reads the stored preference and shows it on this switch.
 * @param tableName table of the stored preference
 * @param key key of the stored preference
 * @param fragment owner of the scope the switch is updated in
 */
suspend fun SwitchSettingsItem.bindToPreference(tableName: String, key: String, fragment: Fragment) {
    val result = preferenceDao.fetchPair(tableName, key)
    // A missing pair, or any value other than "true" (case ignored), shows as false.
    val value = result?.value?.toBoolean() ?: false
    fragment.lifecycleScope.launch(Dispatchers.Main) {
        // Set before the listener is added, so the loaded value is not saved back.
        setChecked(value)
        // Saves later changes of the switch
        val listener = SwitchSettingsItem.CheckedChangeListener { _, isChecked ->
            fragment.lifecycleScope.launch {
                switchPreferenceSaveCoroutine(tableName, key, isChecked)
            }
        }
        // Each call adds another listener, so binding twice saves each change twice.
        listeners.add(listener)
        onPreferenceBoundListener?.invoke()
    }
}
