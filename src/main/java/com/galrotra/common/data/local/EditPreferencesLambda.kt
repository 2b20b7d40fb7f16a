/*
 * Writes a list of typed edits into a MutablePreferences in one pass, taking it as an operator
 * invoke. Each entry's type tag picks both the typed key and the cast applied to its value.
 */
package com.galrotra.common.data.local

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey as booleanKey
import androidx.datastore.preferences.core.intPreferencesKey as intKey
import androidx.datastore.preferences.core.longPreferencesKey as longKey
import androidx.datastore.preferences.core.stringPreferencesKey as stringKey
import androidx.datastore.preferences.core.stringSetPreferencesKey as stringSetKey

class EditPreferencesLambda(private val editPreferenceData: List<PreferencesDataSourceImpl.EditPreferenceData>) {

    operator fun invoke(preferences: MutablePreferences) {
        // Entries are applied in list order, so if two entries share a key and type, the later
        // value wins; an empty list leaves the preferences unchanged.
        for (data in editPreferenceData) {
            when (data.type) {
                PreferencesDataSourceImpl.PreferenceType.BOOLEAN -> {
                    val key = booleanKey(data.key)
                    // A value whose runtime type does not match its tag throws ClassCastException
                    // here, stopping the loop with earlier entries already written.
                    preferences[key] = data.value as Boolean
                }
                PreferencesDataSourceImpl.PreferenceType.INT -> {
                    val key = intKey(data.key)
                    preferences[key] = data.value as Int
                }
                PreferencesDataSourceImpl.PreferenceType.STRING -> {
                    val key = stringKey(data.key)
                    preferences[key] = data.value as String
                }
                PreferencesDataSourceImpl.PreferenceType.STRING_SET -> {
                    val key = stringSetKey(data.key)
                    preferences[key] = data.value as Set<String>
                }
                PreferencesDataSourceImpl.PreferenceType.LONG -> {
                    val key = longKey(data.key)
                    preferences[key] = data.value as Long
                }
            }
        }
    }
}
