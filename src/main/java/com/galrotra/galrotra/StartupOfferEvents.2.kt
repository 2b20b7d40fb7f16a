package com.galrotra.galrotra

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

/**
 * Observes startup offer events while the owner is at least in the configured lifecycle state.
 */
internal suspend fun LifecycleOwner.observeStartupOfferEvents(
    startupOfferEventsLifecycle: Lifecycle.State,
    startupOfferEvents: Flow<Any?>,
    activity: MainActivity,
) {
    // Collection is cancelled whenever the owner drops below this state and restarted when it
    // returns; this call suspends until the owner is destroyed.
    repeatOnLifecycle(startupOfferEventsLifecycle) {
        startupOfferEvents.collectStartupOfferEvents(activity)
    }
}
