/*
 * Models the nearby-routes section as one of four states: loaded, loading, failed or offline. Only
 * Success carries data, and the other three are singleton objects, so they can be matched by
 * identity.
 */
package com.galrotra.galrotra.activitydetails.nearby.state

import com.galrotra.backcountry.activitydetails.domain.model.ActivityDetailsActivity
import com.galrotra.backcountry.activitydetails.ui.model.ActivityDetailsRoutePreviewData
import com.galrotra.geometry.ONXBoundingBox
import com.galrotra.geometry.ONXPoint
import kotlinx.collections.immutable.ImmutableList

sealed class ActivityDetailsNearbyState {
    /**
     * The parent id is required here, while the query point and bounding box may be null.
     */
    data class Success(
        val showUpsellBanner: Boolean,
        val parentRichPlaceId: String,
        val parentQueryPoint: ONXPoint?,
        val parentBBox: ONXBoundingBox?,
        val activityType: ActivityDetailsActivity,
        val nearbyRoutes: ImmutableList<ActivityDetailsRoutePreviewData>
    ) : ActivityDetailsNearbyState()

    data object Loading : ActivityDetailsNearbyState()

    data object Error : ActivityDetailsNearbyState()

    data object Offline : ActivityDetailsNearbyState()
}
