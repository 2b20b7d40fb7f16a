/*
 * For every Unit the flow emits, shows a new AddPhotoLimitDialogFragment on the fragment's child
 * fragment manager.
 */
package com.galrotra.galrotra.markups.waypoints

import com.galrotra.galrotra.photo.limit.AddPhotoLimitDialogFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class PhotoLimitCollector(
    private val scope: CoroutineScope,
    private val fragment: CreateEditWaypointFragment
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        // The fixed tag lets this dialog be looked up later with findFragmentByTag.
        AddPhotoLimitDialogFragment.newInstance().show(
            fragment.childFragmentManager,
            "AddPhotoLimitDialogFragment"
        )
    }
}
