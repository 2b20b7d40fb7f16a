/*
 * For each Preferences snapshot, emits the string stored under the key downstream, or null when
 * that key has no entry.
 */
package com.galrotra.common.data.local

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey as stringKey
import kotlinx.coroutines.flow.FlowCollector

class StringPreferenceFlowCollector(
    private val collector: FlowCollector<String?>,
    private val key: String,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[stringKey(key)])
    }
}
