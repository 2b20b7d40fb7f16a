package com.galrotra.galrotra

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/** Each signal opens the basemap selector, as the basemap button does (BasemapSelectionViewModel.presentBasemapExperience). */
class BasemapSelectorCollector(
    private val scope: CoroutineScope,
    private val activity: MainActivity,
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        activity.basemapSelectionViewModel.presentBasemapExperience()
    }
}
