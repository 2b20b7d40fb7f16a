/*
 * Collects location-sharing presentation events only while the activity is at least STARTED;
 * collection is cancelled on stop and restarted on the next start.
 */
package com.galrotra.galrotra.sharing

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.galrotra.galrotra.MainActivity

/**
 * Suspends until the activity's lifecycle is destroyed, so it must be launched in its own
 * coroutine.
 */
suspend fun observeLocationSharingPresentationEvents(activity: MainActivity, component: SharingMainComponent) {
    activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectLocationSharingPresentationEvents(component)
    }
}
