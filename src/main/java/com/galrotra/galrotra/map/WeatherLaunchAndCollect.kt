/*
 * Ties weather collection to a lifecycle so that a fresh collection starts each time the owner
 * reaches the given state and is cancelled whenever it drops below it.
 */
package com.galrotra.galrotra.map

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

import kotlinx.coroutines.flow.Flow

class WeatherLaunchAndCollect(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<*>,
    private val mainComponent: MapMainComponent
) {
    /**
     * Suspends until the owner is destroyed, so it must be called from a coroutine.
     */
    suspend fun run() {
        owner.repeatOnLifecycle(state) {
            WeatherCollectBlock(flow, mainComponent).collectIn(this)
        }
    }
}
