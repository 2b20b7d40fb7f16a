/*
 * Starts the activity details flow from a deeplink once the feature id, kg id and map mode all
 * allow it, and returns whether the flow launched.
 */
package com.galrotra.galrotra.map

import com.galrotra.backcountry.activitydetails.domain.model.ActivityDetailsActivity
import com.galrotra.backcountry.activitydetails.domain.model.ActivityDetailsKeys
import com.galrotra.backcountry.activitydetails.domain.model.ActivityDetailsOrigin
import com.galrotra.map.MapMode

internal suspend fun MapMainComponent.launchedActivityDetailsFlow(
    featureId: String?,
    kgId: String?,
    mapMode: MapMode?
): Boolean {
    // A null featureId or kgId returns false before any flow starts.
    val activityDetailsFeatureIdentifier = featureId ?: return false
    val deeplinkKgId = kgId ?: return false
    // Only DIRT maps to HIKE and MTB maps to MTB; SNOW, CLIMB and null give null, which returns
    // false.
    val activityDetailsActivity = when(mapMode) {
        MapMode.DIRT -> ActivityDetailsActivity.HIKE
        MapMode.MTB -> ActivityDetailsActivity.MTB
        MapMode.SNOW -> null
        MapMode.CLIMB -> null
        null -> null
    } ?: return false
    mainActivity.launchActivityDetailsFlow(
        keys = ActivityDetailsKeys(
            origin = ActivityDetailsOrigin.Deeplink,
            routeId = activityDetailsFeatureIdentifier,
            kgId = deeplinkKgId,
            activity = activityDetailsActivity
        )
    )
    return true
}
