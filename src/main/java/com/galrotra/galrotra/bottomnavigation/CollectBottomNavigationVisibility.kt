/*
 * Feeds full map data into a visibility collector while the owner is at least in the given state.
 */
package com.galrotra.galrotra.bottomnavigation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.galrotra.galrotra.toolbar.ToolbarViewModel
import kotlinx.coroutines.flow.Flow

internal suspend fun collectBottomNavigationVisibility(
    lifecycleOwner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<ToolbarViewModel.FullMapData>,
    fragment: BottomNavigationFragment
) {
    // repeatOnLifecycle suspends the caller until the lifecycle is destroyed, so this function
    // does not return before then.
    lifecycleOwner.repeatOnLifecycle(state) {
        flow.collect(
            BottomNavigationVisibilityCollector(this, fragment)
        )
    }
}
