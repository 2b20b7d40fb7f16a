/*
 * Suspends until the callback flow completes, restoring the view model's layer visibility once per
 * emission.
 */
package com.galrotra.galrotra.basemaps.v2.imagery

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal suspend fun Flow<() -> Unit>.collectLayerVisibility(
    scope: CoroutineScope,
    viewModel: BasemapImageryViewModel,
) {
    collect(CollectLayerVisibility(scope, viewModel))
}
