package com.ralrerix.myoldmutual.settings.views

import androidx.fragment.app.Fragment
import app.feedback.UserPreferences

/** Saves a bound switch's new state as the [fragment] user's boolean preference. */
class PreferenceListener<F>(private val fragment: F) : SwitchSettingsItem.CheckedChangeListener
        where F : Fragment, F : UserPreferences {
    override fun onCheckedChanged(item: SwitchSettingsItem, checked: Boolean) {
        val key = item.preferenceKey ?: return
        with(fragment) { setBooleanPreference(key, checked) }
    }
}
