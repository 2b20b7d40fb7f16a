/*
 * Collects layer legend payloads into the given ImageView through a LayerLegendCollector,
 * restarting collection each time the owner's lifecycle re-enters the given state.
 */
package com.galrotra.galrotra

import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend fun observeLayerLegendRepeat(
    lifecycleOwner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<LayerLegendPayload?>,
    imageView: ImageView,
    activity: MainActivity,
) {
    // Suspends until the owner is destroyed; collection is cancelled whenever the lifecycle drops
    // below the state.
    lifecycleOwner.repeatOnLifecycle(state = state) {
        flow.collect(LayerLegendCollector(this, imageView, activity))
    }
}
