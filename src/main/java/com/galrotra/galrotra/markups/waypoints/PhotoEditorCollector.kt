package com.galrotra.galrotra.markups.waypoints

import com.galrotra.galrotra.markups.photos.PhotoEditorDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class PhotoEditorCollector(
    private val scope: CoroutineScope,
    private val fragment: CreateEditWaypointFragment
) : FlowCollector<Unit> {
    /**
     * Each emission builds a new dialog from the fragment's current view models and adapter, with
     * waypointViewModel's two callbacks bound as method references.
     */
    override suspend fun emit(value: Unit) {
        PhotoEditorDialog(
            fragment.photoEditorViewModel,
            fragment.photoEditAdapter,
            SelectAllPhotosReference(fragment.waypointViewModel),
            DeletePhotosReference(fragment.waypointViewModel)
        ).show(fragment.childFragmentManager, null)
    }
}
