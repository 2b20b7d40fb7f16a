/*
 * Exposes a nullable user-layer flow as a Boolean flow. Each collect wraps the downstream
 * collector in LayerOnCollector, which maps every upstream value.
 */
package com.galrotra.galrotra.basemaps.v2.imagery

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import galrotra.layermanagementservice.api.data.UserLayer

internal class LayerOnFlow(
    private val delegate: Flow<UserLayer?>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        delegate.collect(LayerOnCollector(collector))
    }
}
