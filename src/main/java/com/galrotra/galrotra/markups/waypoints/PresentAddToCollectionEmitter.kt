/*
 * Forwards each emitted value to the main activity view model as an add-to-collection request.
 */
package com.galrotra.galrotra.markups.waypoints

import com.galrotra.galrotra.MainActivityViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class PresentAddToCollectionEmitter(
    private val scope: CoroutineScope,
    private val fragment: CreateEditWaypointFragment
) : FlowCollector<Any?> {
/**
 * The value must be a PresentAddToCollectionDialog; anything else, null included, throws on the
 * cast.
 */
override suspend fun emit(value: Any?) { fragment.mainActivityViewModel.requestAddToCollection(value as MainActivityViewModel.PresentAddToCollectionDialog) }
}
