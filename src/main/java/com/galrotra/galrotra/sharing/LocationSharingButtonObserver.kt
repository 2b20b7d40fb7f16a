package com.galrotra.galrotra.sharing

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.locationsharing.tutorial.LocationSharingTutorialFragment

/** Observes [LocationSharingButtonViewModel.locationSharingButtonState] and shows the location-sharing preamble tutorial. */
internal suspend fun SharingMainComponent.observeLocationSharingButton(activity: MainActivity) {
    activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // The fragment lookup runs again for every emitted state, not just the first.
        locationSharingButtonViewModel.locationSharingButtonState.collect { state ->
            val locationSharingTutorialFragment =
                activity.supportFragmentManager.findFragmentByTag(
                    "LocationSharingTutorialFragment"
                )

            // The tag check keeps a second tutorial from being added while one is shown. The
            // receiver tutorial uses the same tag, so either one blocks the other.
            if (state.showPreambleMvpTutorial  && locationSharingTutorialFragment == null) {
                // Show the tutorial
                activity.showFragmentSlide(
                    LocationSharingTutorialFragment.newInstance(),
                    "LocationSharingTutorialFragment"
                )
            }
        }
    }
}
