/*
 * While the lifecycle is at least minActiveState, each emitted list replaces the composable
 * content of foldersContainer with the fragment's FoldersContent.
 */
package com.galrotra.galrotra.markups.waypoints

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class CreateEditWaypointLaunchAndCollectFolders(
    private val lifecycleOwner: LifecycleOwner,
    private val minActiveState: Lifecycle.State,
    private val flow: Flow<*>,
    private val fragment: CreateEditWaypointFragment
) {
    /**
     * Emissions are silently dropped while the view binding or foldersContainer is null. Values
     * that are not a List throw on the cast.
     */
    suspend operator fun invoke() { lifecycleOwner.repeatOnLifecycle(minActiveState) { flow.collect { collection -> fragment.viewBinding?.apply { foldersContainer?.setContent { fragment.FoldersContent(collection as List<*>) } } } } }
}
