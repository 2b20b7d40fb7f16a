/*
 * Feeds two event streams into the activity: camera location changes from its map repository and
 * new-intent events from the shared dispatcher. Location events are collected only while the
 * activity is at least STARTED and are handled on the activity's default dispatcher. Intent events
 * are collected from CREATED onward, forwarded, then cleared.
 */
package com.galrotra.galrotra

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.galrotra.galrotra.events.LocationChangedEvent
import com.galrotra.galrotra.intents.NewIntentEvent
import com.galrotra.galrotra.intents.NewIntentEventDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class MainActivitySubscriber(
    private val activity: MainActivity
) {
    fun subscribe() {
        val cameraLocationChangedFlow = activity.mapRepository.cameraLocationChanges
        activity.lifecycleScope.launch {
            // Collection is cancelled when the activity drops below STARTED and restarted on each
            // return to it.
            activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                cameraLocationChangedFlow.collect { onLocationChanged(it) }
            }
        }

        val newIntentEvent = NewIntentEventDispatcher.newIntentEvent
        activity.lifecycleScope.launch {
            activity.repeatOnLifecycle(Lifecycle.State.CREATED) {
                newIntentEvent.collect { onNewIntentEvent(it) }
            }
        }
    }

    suspend fun onLocationChanged(event: LocationChangedEvent) {
        withContext(activity.defaultDispatcher) {
            activity.onLocationChanged(event)
        }
    }

    fun onNewIntentEvent(newIntentEvent: NewIntentEvent) {
        activity.onNewIntent(newIntentEvent.newIntent)
        // Cleared only after the activity has handled the intent, so the dispatcher stops holding
        // an event already consumed.
        NewIntentEventDispatcher.clearIntentEvent()
    }
}
