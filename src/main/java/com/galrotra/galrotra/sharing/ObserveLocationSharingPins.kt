/*
 * Collects pins and member updates only while the activity is at least STARTED, cancelling on stop
 * and restarting on the next start.
 */
package com.galrotra.galrotra.sharing

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.galrotra.galrotra.MainActivity

suspend fun observeLocationSharingPins(activity: MainActivity, component: SharingMainComponent) {
    // Cached pins mean a restart here only resumes member collection and does not redraw the
    // bitmaps.
    activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectLocationSharingPinsAndMembers(component)
    }
}
