/*
 * Applies each emitted flag as the map's 3D terrain on/off setting, and takes whether to animate
 * from the view model's current animateTerrain3d value.
 */
package com.galrotra.galrotra.map

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class TerrainSetter(
    private val component: MapMainComponent,
    scope: CoroutineScope,
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        val currentValue = component.mapViewModel.animateTerrain3d.value
        val animate = currentValue
        // If the map view or its layers are null, this emission is skipped and not retried.
        component.mapView()?.layers?.set3dTerrain(value, animate)
    }
}
