/*
 * Holds the values shown in a route preview and builds its subtitle from the estimated distance
 * and the route flavor. The distance is formatted with the formatter and unit system taken from
 * composition locals.
 */
package com.galrotra.galrotra.routing.onxnavigation.uicomponents.preview

import androidx.compose.runtime.Composable
import com.galrotra.core.measurement.geometry.Distance
import com.galrotra.offroute.domain.model.OffrouteRoute
import com.galrotra.galrotra.data.distance.LocalDistanceFormatter
import com.galrotra.galrotra.routing.onxnavigation.uicomponents.utils.LocalUnitSystemProvider
import com.galrotra.galrotra.routing.onxnavigation.uicomponents.utils.TravelTimeHolder

/**
 * estDistance and routeFlavorString are private, so callers see them only through the combined
 * subtitle.
 */
internal data class RouteDisplayInfo(
    val route: OffrouteRoute?,
    val estTravelTime: TravelTimeHolder,
    private val estDistance: Distance,
    private val routeFlavorString: String,
    val startLocationString: String,
    val estArrivalTime: String,
) {

    /**
     * Reads composition locals, so it can only be called during composition.
     */
    @Composable
    fun getPreviewDisplaySubTitle(): String {
        val formatter = LocalDistanceFormatter.current
        val unitSystem = LocalUnitSystemProvider.current
        val formattedDistance = formatter.format(
            distance = estDistance,
            unitSystem = unitSystem,
        )

        return "$formattedDistance • $routeFlavorString"
    }
}
