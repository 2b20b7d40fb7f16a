/*
 * Collects a header-title flow only while the owner is at least minActiveState, so updates stop
 * when it falls below that state.
 */
package com.galrotra.galrotra.markups.waypoints

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.galrotra.core.ui.string.SpannableStringWrapper
import kotlinx.coroutines.flow.Flow

/**
 * Collects [flow] in [lifecycleOwner], delegating each item to a named [HeaderTitleCollector].
 */
class HeaderTitleLifecycleLambda(
    private val lifecycleOwner: LifecycleOwner,
    private val minActiveState: Lifecycle.State,
    private val flow: Flow<SpannableStringWrapper>,
    private val fragment: CreateEditWaypointFragment,
) {
    /**
     * repeatOnLifecycle suspends until the owner is destroyed, so callers stay suspended that
     * long.
     */
    suspend fun collect() {
        lifecycleOwner.repeatOnLifecycle(minActiveState) {
            // Each restart gets a fresh collector.
            flow.collect(HeaderTitleCollector(this, fragment))
        }
    }
}
