/*
 * Exposes one boolean entry of a Preferences flow as a Flow<Boolean?> by wrapping each downstream
 * collector with a mapper that reads that key.
 */
package com.galrotra.common.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BooleanPreferenceFlow(
    private val flow: Flow<Preferences>,
    private val key: String,
) : Flow<Boolean?> {
    override suspend fun collect(collector: FlowCollector<Boolean?>) {
        flow.collect(BooleanPreferenceFlowCollector(collector, key))
    }
}
