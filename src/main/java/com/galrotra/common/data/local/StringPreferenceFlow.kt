/*
 * Exposes one string entry of a Preferences flow as a Flow<String?> by wrapping each downstream
 * collector with a mapper that reads that key.
 */
package com.galrotra.common.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StringPreferenceFlow(
    private val flow: Flow<Preferences>,
    private val key: String,
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        flow.collect(StringPreferenceFlowCollector(collector, key))
    }
}
