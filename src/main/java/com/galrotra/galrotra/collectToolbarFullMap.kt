/*
 * Uses the same lifecycle-bound pattern for full-map data: each time the owner reaches the given
 * state, a new ToolbarFullMapCollector collects the flow until that state is left.
 */
package com.galrotra.galrotra

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.galrotra.galrotra.toolbar.ToolbarViewModel
import kotlinx.coroutines.flow.Flow

suspend fun LifecycleOwner.collectToolbarFullMap(
    state: Lifecycle.State,
    flow: Flow<ToolbarViewModel.FullMapData>,
    activity: MainActivity,
) {
    repeatOnLifecycle(state) {
        flow.collect(ToolbarFullMapCollector(this, activity))
    }
}
