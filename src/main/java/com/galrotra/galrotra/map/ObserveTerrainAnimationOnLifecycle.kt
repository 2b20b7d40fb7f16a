/*
 * Logs the terrain animation flag while the owner is at least in the given state; the call
 * suspends until the owner is destroyed.
 */
package com.galrotra.galrotra.map

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend fun Flow<Boolean>.observeTerrainAnimationOnLifecycle(
    owner: LifecycleOwner,
    state: Lifecycle.State,
) = owner.repeatOnLifecycle(state) {
    collect(TerrainAnimationLogger(this))
}
