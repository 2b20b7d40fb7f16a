package com.galrotra.galrotra.routing

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.geometry.utils.toONXPoint
import com.galrotra.map.DestinationNameLocation
import com.galrotra.map.DestinationOrder
import com.galrotra.map.DestinationType
import com.galrotra.map.NavigateToOrigin
import com.galrotra.map.NavigateToPoint
import com.galrotra.galrotra.routing.onxnavigation.RequestNavigationUseCase
import com.mapbox.geojson.LineString
import com.usercreatedcontent.domain.data.route.Route
import com.usercreatedcontent.domain.repository.RouteRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * A saved route's details: the route read from the user's content, and navigation along it.
 */
@HiltViewModel
class ViewRouteDetailsViewModelV2 @Inject constructor(
    val routeRepository: RouteRepository,
    private val requestNavigationUseCase: RequestNavigationUseCase,
) : ViewModel() {
    private val _route = MutableStateFlow<Route?>(null)
    val route: StateFlow<Route?> = _route.asStateFlow()

    fun loadRoute(routeId: String) {
        viewModelScope.launch { _route.value = routeRepository.getRouteById(routeId) }
    }

    /**
     * Requests in-app navigation along the route: from its first point through its waypoints to
     * its end, named after the route.
     */
    fun startNavigating() {
        val route = _route.value ?: return
        val line = LineString.fromPolyline(route.geometry, 5).coordinates().map { it.toONXPoint() }
        if (line.size < 2) return
        val waypoints = route.legs.flatMap { leg -> leg.waypoints.map { it.location } }.drop(1).ifEmpty { listOf(line.last()) }
        requestNavigationUseCase.internalNavToPoint(
            NavigateToPoint(
                destinationType = DestinationType.UGC_ROUTE,
                destinationPoints = listOf(
                    DestinationNameLocation(name = route.name, location = line.last(), destinationOrder = DestinationOrder.DEST_A),
                ),
                startPoint = line.first(),
                origin = NavigateToOrigin.ALL_CONTENT_LIST,
                waypoints = waypoints,
            )
        )
    }
}
