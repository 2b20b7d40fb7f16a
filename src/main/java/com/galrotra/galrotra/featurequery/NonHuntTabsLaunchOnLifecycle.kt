/*
 * Restarts trail report collection whenever the owner reaches minActiveState and cancels it when
 * the owner falls below that state.
 */
package com.galrotra.galrotra.featurequery

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.galrotra.galrotra.trailreports.TrailReportsState
import kotlinx.coroutines.flow.Flow

internal class NonHuntTabsLaunchOnLifecycle(
    private val lifecycleOwner: LifecycleOwner,
    private val minActiveState: Lifecycle.State,
    private val flow: Flow<TrailReportsState>,
    private val fragment: MapQueryFragment
) {
    suspend operator fun invoke() {
        // Suspends until the owner is destroyed; each restart builds a new collector object, so
        // the flow is collected from the start again.
        lifecycleOwner.repeatOnLifecycle(minActiveState) {
            NonHuntTabsFlowCollect(flow, fragment).invoke(this)
        }
    }
}
