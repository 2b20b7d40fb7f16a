/*
 * Persists per-feature local overrides in a Preferences DataStore, keyed directly by the override
 * id. Reads return flows that re-map the whole preferences snapshot on each DataStore emission,
 * while writes run an edit on the injected dispatcher. Strategy and raw-string overrides share one
 * key per id, so writing one replaces the other.
 */
package com.galrotra.featureAccess.data.local

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.galrotra.featureAccess.domain.LocalBooleanFeatureOverrideStrategy
import com.galrotra.featureAccess.domain.LocalFeatureOverridesRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class DefaultLocalFeatureOverrideRepository (
    private val employeeSettings: DataStore<Preferences>,
    private val dispatcher: CoroutineDispatcher,
) : LocalFeatureOverridesRepository {
    override fun getLocalOverrideStrategy(localOverrideId: String): Flow<LocalBooleanFeatureOverrideStrategy> {
        val indexKey = stringPreferencesKey(localOverrideId)
        // A missing key yields DEFER; a stored string that is not an enum constant name makes
        // valueOf throw IllegalArgumentException inside the flow.
        return employeeSettings.data.map { preferences ->
            preferences[indexKey]?.let { savedString ->
                LocalBooleanFeatureOverrideStrategy.valueOf(savedString)
            } ?: LocalBooleanFeatureOverrideStrategy.DEFER
        }
    }

    override fun getLocalOverride(localOverrideId: String): Flow<String?> {
        val indexKey = stringPreferencesKey(localOverrideId)
        // Emits null when nothing is stored; the value may be an enum name written by
        // setLocalOverrideStrategy.
        return employeeSettings.data.map { preferences ->
            preferences[indexKey]
        }
    }

    override suspend fun setLocalOverrideStrategy(
        localOverrideId: String,
        overrideStrategy: LocalBooleanFeatureOverrideStrategy,
    ) {
        val indexKey = stringPreferencesKey(localOverrideId)
        withContext(dispatcher) {
            // Stores the enum's name so getLocalOverrideStrategy can map it back with valueOf.
            employeeSettings.edit { preferences ->
                preferences[indexKey] = overrideStrategy.name
            }
        }
    }

    override suspend fun setLocalOverride(localOverrideId: String, overrideString: String) {
        val indexKey = stringPreferencesKey(localOverrideId)
        withContext(dispatcher) {
            // Overwrites any strategy stored under the same id.
            employeeSettings.edit { preferences ->
                preferences[indexKey] = overrideString
            }
        }
    }
}
