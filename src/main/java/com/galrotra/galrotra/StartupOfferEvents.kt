package com.galrotra.galrotra

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

/**
 * The inner collect suspends this one, so later values wait until mapInitComplete finishes.
 */
suspend fun MainActivity.collectStartupOfferEvents(flow: Flow<Boolean>) = flow.collect {
    if (!it) return@collect
    // Shows the offer once the map has finished initializing.
    productsViewModel.mapInitComplete.collect(StartupOfferCollector(this@collectStartupOfferEvents))
}

/**
 * Observes startup offer events while the owner is at least in the configured lifecycle state.
 */
internal suspend fun LifecycleOwner.observeStartupOfferEvents(
    startupOfferEventsLifecycle: Lifecycle.State,
    startupOfferEvents: Flow<Boolean>,
    activity: MainActivity,
) {
    // Collection is cancelled whenever the owner drops below this state and restarted when it
    // returns; this call suspends until the owner is destroyed.
    repeatOnLifecycle(startupOfferEventsLifecycle) {
        activity.collectStartupOfferEvents(startupOfferEvents)
    }
}
