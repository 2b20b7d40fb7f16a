package com.galrotra.galrotra.routing.onxnavigation

import android.content.Intent
import android.location.Location
import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.galrotra.geometry.ONXEnvelope
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.CompassMargins
import com.galrotra.map.DestinationType
import com.galrotra.map.NavigateToPoint
import com.galrotra.map.ONXCameraPosition
import com.galrotra.offroute.domain.model.OffrouteRoute
import com.galrotra.offroute.domain.model.OffrouteRouteActivity
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.map.MapViewModel
import com.galrotra.galrotra.navigation.routing.repositories.v2.NavigationRepositoryV2
import com.galrotra.galrotra.routing.onxnavigation.uicomponents.baseui.OnXNavigationFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The main screen's side of in-app navigation: a requested point opens the navigation screen and
 * starts a routing session to it; clearing the request stops the session. The session's route is
 * drawn on the map, and a new one is framed. A point requested for another app opens a map app there.
 */
class OnXNavigationMainComponent(
    val mainActivity: MainActivity,
    val navigationRepositoryV2: NavigationRepositoryV2,
    val requestNavigationUseCase: RequestNavigationUseCase,
) {
    val scope: CoroutineScope get() = mainActivity.lifecycleScope

    val mapViewModel: MapViewModel get() = mainActivity.mapViewModel

    fun start() {
        mainActivity.lifecycleScope.launch {
            mainActivity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                navigationRepositoryV2.requestedInternalNavigationPoint.collect(NavigateToPointCollector(this@OnXNavigationMainComponent))
            }
        }
        mainActivity.lifecycleScope.launch {
            mainActivity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                navigationRepositoryV2.routingSessionV2.collect { session ->
                    val map = mainActivity.mainBinding?.mapView ?: return@collect
                    RoutingSessionObserverCoroutine(map, session.data, this@OnXNavigationMainComponent, session).execute()
                }
            }
        }
        mainActivity.lifecycleScope.launch {
            mainActivity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                navigationRepositoryV2.requestedExternalNavigationPoints.collect(ExternalNavigationCollector(this@OnXNavigationMainComponent))
            }
        }
    }

    /** Navigation in another app (RequestNavigationUseCase.externalNavToPoint): a map app at the last destination. */
    fun externalNavObserver(request: NavigateToPoint) {
        val destination = request.destinationPoints.lastOrNull() ?: return
        val at = "${destination.location.latitude},${destination.location.longitude}"
        val uri = Uri.parse("geo:$at?q=" + Uri.encode("$at(${destination.name.orEmpty()})"))
        runCatching { mainActivity.startActivity(Intent(Intent.ACTION_VIEW, uri)) }.onFailure(Timber::e)
    }

    /** Frames [routes] (and [endPoints]) on the map. */
    fun centerMapOnNavRoutes(routes: List<OffrouteRoute>, endPoints: List<Location>?) {
        val points = routes.flatMap { it.bounds } + endPoints.orEmpty().map { ONXPoint(it.latitude, it.longitude) }
        if (points.isEmpty()) return
        val southWest = ONXPoint(points.minOf { it.latitude }, points.minOf { it.longitude })
        val northEast = ONXPoint(points.maxOf { it.latitude }, points.maxOf { it.longitude })
        mapViewModel.requestCameraPosition(ONXCameraPosition.Bounds(ONXEnvelope(southWest, northEast)), shouldAnimate = true)
    }

    /** The compass's margins while navigating to a requested point: clear of the navigation screen over the map's top. */
    fun calculateCompassMargins(request: NavigateToPoint): CompassMargins {
        val screen = mainActivity.supportFragmentManager.fragments.filterIsInstance<OnXNavigationFragment>().firstOrNull()
        return CompassMargins(top = screen?.view?.height?.toFloat() ?: 0f)
    }

    /** The routing activity for a destination: routes and trails are followed on foot, points driven to. */
    fun resolveActivityType(destinationType: DestinationType): OffrouteRouteActivity? = when (destinationType) {
        DestinationType.SINGLE_DESTINATION -> null
        DestinationType.MULTI_DESTINATION_TRAIL, DestinationType.UGC_ROUTE -> OffrouteRouteActivity.HIKE
    }
}
