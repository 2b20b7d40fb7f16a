/*
 * For each Preferences snapshot, emits the boolean stored under the key downstream; a missing
 * entry is emitted as null rather than skipped.
 */
package com.galrotra.common.data.local

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey as booleanKey
import kotlinx.coroutines.flow.FlowCollector

class BooleanPreferenceFlowCollector(
    private val collector: FlowCollector<Boolean?>,
    private val key: String,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[booleanKey(key)])
    }
}
