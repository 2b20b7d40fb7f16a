package com.galrotra.galrotra.discover.discovertrails

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * initLaunchAndCollect's collector: whatever the flow gives, each value reloads the trails as the view model's first
 * load does ([InitTrailsCollector]); [scope] is the collection's own.
 */
internal class InitCollector<T>(private val scope: CoroutineScope, private val viewModel: DiscoverTrailsViewModel) : FlowCollector<T> {
    override suspend fun emit(value: T) = InitTrailsCollector(viewModel).emit(Unit)
}
