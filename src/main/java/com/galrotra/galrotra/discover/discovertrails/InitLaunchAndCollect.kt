package com.galrotra.galrotra.discover.discovertrails

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Collects the provided flow with the init collector of the DiscoverTrailsViewModel.
 * This function is intended for internal use within the DiscoverTrailsViewModel.
 *
 * @param scope The coroutine scope the collection is launched in.
 * @param flow The flow to collect.
 * @param T The type of data being collected from the flow.
 */
internal suspend fun <T> DiscoverTrailsViewModel.initLaunchAndCollect(
    scope: CoroutineScope,
    flow: Flow<T>,
) = flow.collect(InitCollector(scope, this))
