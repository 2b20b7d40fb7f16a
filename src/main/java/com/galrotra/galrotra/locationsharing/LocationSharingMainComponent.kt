/*
 * Declares setup calls that attach service, offline-cache and resubscription controllers to an
 * activity, with the service and resubscription setups also taking the session view model.
 */
package com.galrotra.galrotra.locationsharing

import android.content.Intent
import androidx.activity.ComponentActivity

interface LocationSharingMainComponent {
    /**
     * The service intent arrives as a function that builds an Intent, not as an Intent itself.
     */
    fun setupServiceController(
        activity: ComponentActivity,
        locationSharingSessionViewModel: LocationSharingSessionViewModel,
        serviceIntent: () -> Intent,
    )

    fun setupOfflineCacheController(activity: ComponentActivity)

    fun setupResubscriptionController(
        activity: ComponentActivity,
        locationSharingSessionViewModel: LocationSharingSessionViewModel,
    )
}
