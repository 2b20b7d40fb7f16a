package com.galrotra.galrotra.sharing

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.locationsharing.tutorial.LocationSharingTutorialFragment

/** Observes [LocationSharingSessionViewModel.showReceiverTutorial] and shows the receiver tutorial. */
internal suspend fun SharingMainComponent.observeReceiverTutorial(activity: MainActivity) {
    activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        locationSharingSessionViewModel.showReceiverTutorial.collect { showReceiverTutorial ->

            val locationSharingTutorialFragment =
                activity.supportFragmentManager.findFragmentByTag(
                    "LocationSharingTutorialFragment"
                )

            // The tag is shared with the preamble tutorial, so an open tutorial of either kind
            // suppresses this one.
            if (showReceiverTutorial  && locationSharingTutorialFragment == null) {
                // The true argument is the only difference from the preamble observer's call.
                activity.showFragmentSlide(
                    LocationSharingTutorialFragment.newInstance(true),
                    "LocationSharingTutorialFragment"
                )
            }
        }
    }
}
