/*
 * Feeds button items from a flow into the offline maps fragment's button adapter, one emission at
 * a time.
 */
package com.galrotra.galrotra.offline

import com.galrotra.galrotra.offline.recycler.OfflineMapButtonAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Submits each emitted button item to the fragment's offline button adapter
 */
internal class OfflineButtonItemCollector<T>(
    private val scope: CoroutineScope,
    private val fragment: OfflineMapsV2Fragment,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val buttonItem = value as OfflineMapButtonAdapter.OfflineMapButtonItem
        // Each emission replaces the list with a single item; while the adapter is null the item
        // is dropped.
        fragment.offlineButtonAdapter?.submitList(listOf(buttonItem))
    }
}
