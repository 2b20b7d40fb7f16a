/*
 * On each Unit signal, applies the current basemap info when there is any, then sets the map
 * imagery from the selected imagery preference.
 */
package com.galrotra.galrotra

import kotlinx.coroutines.flow.FlowCollector

class LmsBasemapSelectBasemapCollector(
    private val activity: MainActivity,
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        activity.basemapRepository.getCurrentBasemapInfo()?.let(activity::updateBasemap)
        activity.mapRepository.setActiveImagery(activity.basemapRepository.selectedImageryPreference.value)
    }
}
