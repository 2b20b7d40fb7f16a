/*
 * Forwards each flow value to the fragment's effect handler while the lifecycle owner stays at
 * least in the requested state.
 */
package com.galrotra.galrotra.routing

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

/**
 * Collects [flow] while this owner's lifecycle is at least [minActiveState].
 */
internal suspend fun LifecycleOwner.launchAndCollectWithViewLifecycle(
    fragment: ViewRouteDetailsFragment,
    minActiveState: Lifecycle.State,
    flow: Flow<Any?>,
) {
    // Suspends until destroyed; collection restarts whenever the state is re-entered.
    repeatOnLifecycle(minActiveState) {
        flow.collect { result ->
            fragment.handleRouteDetailsEffect(result)
        }
    }
}
