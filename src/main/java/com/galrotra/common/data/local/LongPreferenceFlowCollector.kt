/*
 * For each Preferences snapshot, emits the long stored under the key downstream, or null when that
 * key has no entry.
 */
package com.galrotra.common.data.local

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.longPreferencesKey as longKey
import kotlinx.coroutines.flow.FlowCollector

class LongPreferenceFlowCollector(
    private val collector: FlowCollector<Long?>,
    private val key: String,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[longKey(key)])
    }
}
