/*
 * Launches a coroutine in the receiver scope that hands every MapLifecycle from the flow to
 * SavedFiltersMapReadyCollector.
 */
package com.galrotra.fish.ui.filters

import com.galrotra.map.components.MapLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

fun CoroutineScope.savedFiltersLaunchAndCollect(
    flow: Flow<MapLifecycle>,
    model: FiltersViewModel
) = launch {
     flow.collect(SavedFiltersMapReadyCollector(this, model))
}
