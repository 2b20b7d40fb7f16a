/*
 * Declares one launch entry point per Backcountry content destination, each taking the keys or
 * identifiers that destination needs. Callers choose the destination by picking the method; how
 * navigation happens is left to implementations.
 */
package com.galrotra.backcountry.common.domain

import com.galrotra.backcountry.activitydetails.domain.model.ActivityDetailsKeys
import com.galrotra.backcountry.area.domain.model.RichContentArea
import com.galrotra.backcountry.camping.domain.model.CampingKeys
import com.galrotra.backcountry.guidebook.GuideBookNavigation
import com.galrotra.backcountry.mountainproject.ui.state.MountainProjectParams
import com.galrotra.backcountry.peak.domain.model.PeakKeys
import com.galrotra.backcountry.trailhead.domain.model.TrailheadKeys
import com.galrotra.backcountry.waterfall.domain.model.WaterfallKeys
import com.galrotra.map.featurequery.RequestedFeature
import com.galrotra.map.plugins.SelectedState
import com.galrotra.markups.data.entity.Markup
import com.galrotra.galrotra.waypoints.WaypointClusterKeys

/**
 * Launchers for Backcountry content destinations.
 */
interface BackcountryContentFlowLauncher {
    fun launchActivityDetailsFlow(keys: ActivityDetailsKeys)
    fun launchPeakFlow(keys: PeakKeys)
    fun launchTrailheadFlow(keys: TrailheadKeys)
    fun launchRichAreaFlow(keys: RichContentArea)
    fun launchWaypointClusterFlow(keys: WaypointClusterKeys)
    fun launchWaterfallFlow(keys: WaterfallKeys)
    fun launchCampingFlow(keys: CampingKeys)
    fun launchSkiTourFlow(keys: GuideBookNavigation)
    /**
     * Takes only a route identifier rather than a keys object.
     */
    fun launchUserRouteFlow(routeId: String)
    fun launchClimbFlow(keys: MountainProjectParams)
    /**
     * Also takes an origin string along with the station details; the station name and selected
     * state may be null.
     */
    fun launchSnotelFlow(stationId: String, stationName: String?, selectedState: SelectedState?, origin: String)
    /**
     * The markup flow also takes a flag for whether to move the camera.
     */
    fun launchMarkupFlow(markup: Markup, moveCameraPosition: Boolean)
    /**
     * The only launcher with no arguments.
     */
    fun launchOfflineMapsFlow()
    /**
     * Receives queried tile features and markups together in one call.
     */
    fun launchMultiqueryFlow(features: List<RequestedFeature>, markups: List<Markup>)
}
