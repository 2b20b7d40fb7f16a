package com.galrotra.galrotra.markups.waypoints

import com.galrotra.galrotra.markups.photos.PhotoEditorDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class PhotoEditorCollector(
    private val scope: CoroutineScope,
    private val fragment: CreateEditWaypointFragment
) : FlowCollector<Unit> {
    /**
     * Each emission shows a new dialog on the fragment's child fragment manager; the dialog reads
     * the fragment's view models and adapter, with waypointViewModel's two callbacks bound as
     * method references.
     */
    override suspend fun emit(value: Unit) {
        PhotoEditorDialog().show(fragment.childFragmentManager, null)
    }
}
