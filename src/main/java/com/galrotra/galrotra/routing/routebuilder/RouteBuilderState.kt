package com.galrotra.galrotra.routing.routebuilder

import com.galrotra.common.color.RGBAColor
import com.galrotra.common.elevation.data.ElevationProfile
import com.galrotra.common.utils.style.LineStyle
import com.galrotra.common.utils.style.LineWeight
import com.galrotra.map.BasemapInfo
import com.galrotra.offroute.domain.model.OffrouteWaypoint
import com.galrotra.galrotra.bottomnavigation.LocationButtonStateHolder
import com.galrotra.galrotra.customviews.weather.WeatherConditionParsed
import com.galrotra.galrotra.routing.routebuilder.model.FocusedPointState
import com.usercreatedcontent.domain.data.route.Route

/**
 * Immutable data class whose every field has a default, so RouteBuilderState() is a complete
 * starting state: no points or route, a red solid normal-weight line, SnapTo drawing, Peek card
 * height, and the builder inactive. Updates go through copy(), and equality compares every field,
 * including the points list. safeToEdit has three values, because null is distinct from false.
 */
data class RouteBuilderState(
    val name: String? = null,
    val elevationProfile: ElevationProfile? = null,
    val distance: Float? = null,
    val deltaDistance: Float? = null,
    val elevationGain: Float? = null,
    val elevationLoss: Float? = null,
    val color: RGBAColor = RGBAColor.RED,
    val weight: LineWeight = LineWeight.NORMAL,
    val style: LineStyle = LineStyle.SOLID,
    val notes: String? = null,
    val activityType: RouteBuilderActivityType = RouteBuilderActivityType.GENERAL,
    val canRouteByActivity: Boolean = false,
    val points: List<OffrouteWaypoint> = emptyList(),
    val route: Route? = null,
    val weatherConditions: WeatherConditionParsed? = null,
    val drawMode: RouteBuilderDrawMode = RouteBuilderDrawMode.SnapTo,
    val cardHeight: RouteBuilderCardHeight = RouteBuilderCardHeight.Peek,
    val showDialog: RouteBuilderDialogType? = null,
    val builderActive: Boolean = false,
    val editExisting: Route? = null,
    val is3D: Boolean = false,
    val basemapInfo: BasemapInfo? = null,
    val locationButtonState: LocationButtonStateHolder? = null,
    val isSynced: Boolean = false,
    val focusedPointState: FocusedPointState = FocusedPointState.Empty,
    val routeUndoHistory: RouteUndoHistoryState = RouteUndoHistoryState(),
    val safeToEdit: Boolean? = null
)
