/*
 * Feeds a flow of any type into a RouteDetailsEffectCollector for the fragment, cancelling
 * collection below the given lifecycle state and restarting it on re-entry.
 */
package com.galrotra.galrotra.routing

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend inline fun <T> Flow<T>.collectRouteDetailsEffects(owner: LifecycleOwner, state: Lifecycle.State, fragment: ViewRouteDetailsFragment) {
    owner.repeatOnLifecycle(state) {
        collect(RouteDetailsEffectCollector(this, fragment))
    }
}
