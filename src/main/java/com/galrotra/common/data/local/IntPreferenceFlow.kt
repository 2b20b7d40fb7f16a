/*
 * Exposes one integer entry of a Preferences flow as a Flow<Int?> by wrapping each downstream
 * collector with a mapper that reads that key.
 */
package com.galrotra.common.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IntPreferenceFlow(
    private val flow: Flow<Preferences>,
    private val key: String,
) : Flow<Int?> {
    override suspend fun collect(collector: FlowCollector<Int?>) {
        flow.collect(IntPreferenceFlowCollector(collector, key))
    }
}
