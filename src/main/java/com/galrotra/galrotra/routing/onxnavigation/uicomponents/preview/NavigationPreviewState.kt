package com.galrotra.galrotra.routing.onxnavigation.uicomponents.preview

import com.galrotra.common.units.FormattedSpeed
import com.galrotra.core.measurement.geometry.Distance
import com.galrotra.core.measurement.geometry.DistanceUnit
import com.galrotra.galrotra.drivingmode.data.state.DrivingModeState
import com.galrotra.map.DestinationNameLocation
import com.galrotra.map.DestinationType
import com.galrotra.offroute.domain.model.OffrouteRoute
import com.galrotra.galrotra.routing.onxnavigation.uicomponents.utils.TravelTimeHolder

/**
 * The navigation screen's state: the previewed route and its destinations, whether navigation is
 * active, arrival, and the screen's toggles.
 */
internal data class NavigationPreviewState(
    val routeDisplayInfo: RouteDisplayInfo,
    val destinations: List<DestinationNameLocation> = emptyList(),
    val destinationType: DestinationType? = null,
    val navigationActive: Boolean = false,
    val showArrived: Boolean = false,
    val expanded: Boolean = false,
    val showDirections: Boolean = false,
    val speed: FormattedSpeed? = null,
    val voiceNavigationEnabled: Boolean = false,
    /** The user moved the map while navigating, so the camera no longer follows them: Recenter is offered. */
    val isRecenterNeeded: Boolean = false,
    /** Driving mode: [DrivingModeState.FOLLOW_TOP_DOWN] follows the user north up rather than turning with their heading. */
    val drivingModeState: DrivingModeState = DrivingModeState.NONE,
) {
    val route: OffrouteRoute? get() = routeDisplayInfo.route

    fun isExpanded(): Boolean = expanded

    fun withShowArrived() = copy(showArrived = true)

    fun withPlaceholderDestinations(destinationType: DestinationType) = copy(destinationType = destinationType)

    fun withNewRoute(route: OffrouteRoute, waypoints: List<DestinationNameLocation>?, voiceEnabled: Boolean) = copy(
        routeDisplayInfo = RouteDisplayInfo(
            route = route,
            estTravelTime = TravelTimeHolder.from(route.duration),
            estDistance = route.distance,
            routeFlavorString = route.legs.firstOrNull()?.activity?.name.orEmpty(),
            startLocationString = "",
            estArrivalTime = "",
        ),
        destinations = waypoints ?: destinations,
        voiceNavigationEnabled = voiceEnabled,
    )

    companion object {
        fun blankState() = NavigationPreviewState(
            RouteDisplayInfo(
                route = null,
                estTravelTime = TravelTimeHolder(0, 0),
                estDistance = Distance(0.0, DistanceUnit.METER),
                routeFlavorString = "",
                startLocationString = "",
                estArrivalTime = "",
            )
        )
    }
}
