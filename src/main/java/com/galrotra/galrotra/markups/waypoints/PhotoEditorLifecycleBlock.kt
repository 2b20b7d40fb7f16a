/*
 * Runs photo-editor collection inside repeatOnLifecycle, so start must be called from a coroutine
 * and suspends until the owner is destroyed.
 */
package com.galrotra.galrotra.markups.waypoints

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal class PhotoEditorLifecycleBlock(
    private val owner: LifecycleOwner,
    private val minActiveState: Lifecycle.State,
    private val flow: Flow<Unit>,
    private val fragment: CreateEditWaypointFragment
) {
    // Collects only while the owner is at least in minActiveState.
    suspend fun start() {
        owner.repeatOnLifecycle(minActiveState) {
            // A fresh block is built on each restart, and apply supplies the CoroutineScope
            // receiver that collectPhotoEditor needs.
            PhotoEditorCollectBlock(flow, fragment).apply {
                collectPhotoEditor()
            }
        }
    }
}
