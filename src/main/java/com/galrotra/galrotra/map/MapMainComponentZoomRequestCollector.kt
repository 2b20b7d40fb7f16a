/*
 * Forwards each boolean from a zoom-request flow to the component's zoom handler, one at a time,
 * in order.
 */
package com.galrotra.galrotra.map

import kotlinx.coroutines.flow.FlowCollector

internal class MapMainComponentZoomRequestCollector(val component: MapMainComponent) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        component.handleZoomRequested(value)
    }
}
