package com.galrotra.galrotra.routing

import com.mapbox.geojson.LineString
import com.galrotra.common.elevation.data.ElevationProfile
import com.galrotra.core.network.connectivity.ConnectivityProvider
import com.galrotra.geometry.utils.toONXPoint
import com.galrotra.galrotra.markups.elevation.usecase.FetchElevationForPointsUseCase
import com.galrotra.offroute.OffrouteService
import com.galrotra.routing.LegacyRouteRepository
import com.galrotra.routing.RouteClient
import com.galrotra.routing.domain.model.Route
import com.galrotra.routing.domain.model.RouteDesc
import com.galrotra.routing.domain.model.RouteDescAndRoute
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The legacy route client: the signed-in user's saved routes with their descriptions (refetched for each
 * user, see collectUserInfo), a route preview (getPreview), and hiding routes on the map.
 */
class RouteClientImpl(
    val routeRepository: LegacyRouteRepository,
    val connectivityProvider: ConnectivityProvider,
    val offrouteService: OffrouteService,
    private val fetchElevationForPointsUseCase: FetchElevationForPointsUseCase,
    private val scope: CoroutineScope,
) : RouteClient {

    internal val _routeDescAndRoutes = MutableStateFlow<List<RouteDescAndRoute>>(emptyList())

    val routeDescs: Flow<List<RouteDesc>> = RouteClientImplRouteDescsFlow(_routeDescAndRoutes)

    /** The user whose routes are fetched; null until user info arrives. */
    var userId: String? = null

    /** Fetches [userId]'s routes and descriptions into the kept list; errors are logged. */
    suspend fun fetchRouteAndDescriptions() {
        val user = userId ?: return
        try {
            routeRepository.fetchRouteDescAndRoutes(user).collect(RouteDescAndRoutesCollector(this))
        } catch (e: Throwable) {
            logFetchError(e)
        }
    }

    /** Hides or shows the routes of [idList] (every route when null). */
    fun updateRouteDescListIsHidden(idList: List<String>?, shouldHide: Boolean): Job =
        scope.launch(block = RouteClientImplUpdateRouteDescListIsHidden(idList, this, shouldHide))

    /** The kept route with this id; throws NoSuchElementException when there is none. */
    override suspend fun getRouteById(id: String): Route = _routeDescAndRoutes.value.first { it.routeDesc.id == id }.route

    /** The kept route description with this id; throws NoSuchElementException when there is none. */
    override suspend fun getRouteDescById(id: String): RouteDesc = _routeDescAndRoutes.value.first { it.routeDesc.id == id }.routeDesc

    /** The elevation service's profile along [route]'s line; null when it gives none. */
    suspend fun fetchElevationProfileFromServer(route: Route): ElevationProfile? =
        fetchElevationForPointsUseCase(
            LineString.fromPolyline(route.geometry, 5).coordinates().map { it.toONXPoint() },
            route.distance.toFloat(),
        )
}
