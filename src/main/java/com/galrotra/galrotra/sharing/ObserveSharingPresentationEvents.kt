/*
 * Collects sharing view model presentation events only while the activity is at least STARTED,
 * cancelling on stop and relaunching on start.
 */
package com.galrotra.galrotra.sharing

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.galrotra.galrotra.MainActivity

suspend fun observeSharingPresentationEvents(activity: MainActivity, component: SharingMainComponent) {
    activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectSharingPresentationEvents(component)
    }
}
