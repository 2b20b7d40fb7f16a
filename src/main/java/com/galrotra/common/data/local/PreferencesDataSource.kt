package com.galrotra.common.data.local

import kotlinx.coroutines.flow.Flow

/**
 * Key-value user preferences. The fetch functions emit the current value and every later change;
 * the edit functions store a value under a key.
 */
interface PreferencesDataSource {
    /** Emits [defaultValue] while the key is unset. */
    fun fetchBooleanPreference(key: String, defaultValue: Boolean = false): Flow<Boolean>

    /** Emits null while the key is unset. */
    fun fetchStringPreference(key: String): Flow<String?>

    /** Emits null while the key is unset. */
    fun fetchStringSetPreference(key: String): Flow<Set<String>?>

    /** Emits null while the key is unset. */
    fun fetchLongPreference(key: String): Flow<Long?>

    suspend fun editLongPreference(key: String, value: Long)

    suspend fun editBooleanPreference(key: String, value: Boolean)

    suspend fun editStringPreference(key: String, value: String)

    suspend fun editStringSetPreference(key: String, value: Set<String>)
}
