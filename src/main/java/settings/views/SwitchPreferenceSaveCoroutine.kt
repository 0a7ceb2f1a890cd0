/*
 * Writes a switch's new state into its stored preference pair, but only when that pair already
 * exists.
 */
package settings.views

import com.ralrerix.myoldmutual.settings.views.SwitchSettingsItem

suspend fun SwitchSettingsItem.switchPreferenceSaveCoroutine(tableName: String, key: String, value: Boolean) {
    preferenceDao.fetchPair(tableName, key)?.let {
        it.value = value.toString()
        preferenceDao.execute(it)
    }
}
