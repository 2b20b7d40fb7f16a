/*
 * For each Preferences snapshot, emits the integer stored under the key downstream, or null when
 * that key has no entry.
 */
package com.galrotra.common.data.local

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey as intKey
import kotlinx.coroutines.flow.FlowCollector

class IntPreferenceFlowCollector(
    private val collector: FlowCollector<Int?>,
    private val key: String,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[intKey(key)])
    }
}
