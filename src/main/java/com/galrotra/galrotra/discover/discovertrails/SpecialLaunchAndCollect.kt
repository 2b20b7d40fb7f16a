/*
 * Suspends the caller until the flow of map motion states finishes, handing each state to
 * handleMapMotion through a MapMotionCollector.
 */
package com.galrotra.galrotra.discover.discovertrails

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal suspend fun DiscoverTrailsViewModel.specialLaunchAndCollect(
    scope: CoroutineScope,
    flow: Flow<DiscoverTrailsViewModel.MapMotionState>,
) = flow.collect(MapMotionCollector(scope, this))
