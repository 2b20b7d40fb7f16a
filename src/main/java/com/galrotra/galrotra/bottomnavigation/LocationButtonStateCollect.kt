/*
 * Suspends until the flow completes, forwarding each map view mode to the fragment's view model
 * through a new LocationButtonStateEmitter.
 */
package com.galrotra.galrotra.bottomnavigation

import com.galrotra.map.MapViewMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

suspend inline fun CoroutineScope.collectLocationButtonState(
    flow: Flow<MapViewMode>,
    fragment: BottomNavigationFragment,
) = flow.collect(LocationButtonStateEmitter(this, fragment))
