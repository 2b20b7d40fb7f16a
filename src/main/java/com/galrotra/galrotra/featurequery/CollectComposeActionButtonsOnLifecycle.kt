/*
 * Restarts collectComposeActionButtons each time the owner's lifecycle reaches the given state, so
 * subscription values are handled only while the owner is at least in that state.
 */
package com.galrotra.galrotra.featurequery

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.galrotra.data.purchase.domain.model.Subscription
import kotlinx.coroutines.flow.Flow

/**
 * Collects the Subscription `Flow` each time this `LifecycleOwner` reaches the given
 * `Lifecycle.State`.
 */
internal suspend fun LifecycleOwner.collectComposeActionButtonsOnLifecycle(
    state: Lifecycle.State,
    flow: Flow<Subscription>,
    fragment: MapQueryContainerFragment
) {
    val modifiedLifecycleOwner = this
    // Suspends the caller until the lifecycle is destroyed.
    modifiedLifecycleOwner.repeatOnLifecycle(state) {
        collectComposeActionButtons(flow, fragment)
    }
}
