/*
 * For each Preferences snapshot, emits the string set stored under the key downstream; a missing
 * entry is emitted as null rather than skipped.
 */
package com.galrotra.common.data.local

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringSetPreferencesKey as stringSetKey
import kotlinx.coroutines.flow.FlowCollector

class StringSetPreferenceFlowCollector(
    private val collector: FlowCollector<Set<String>?>,
    private val key: String,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[stringSetKey(key)])
    }
}
