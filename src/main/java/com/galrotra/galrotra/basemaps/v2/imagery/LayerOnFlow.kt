/*
 * Emits true only when a layer is present and its layerOn equals true. A null layer emits false.
 */
package com.galrotra.galrotra.basemaps.v2.imagery

import kotlinx.coroutines.flow.FlowCollector
import galrotra.layermanagementservice.api.data.UserLayer

internal class LayerOnCollector(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<UserLayer?> {
    override suspend fun emit(userLayer: UserLayer?) {
        collector.emit(userLayer?.layerOn == true)
    }
}
