/*
 * Reacts to navigate-to-point requests from a flow by starting, refusing or stopping turn-by-turn
 * navigation. A start goes through the location permission fragment. Inside its callback the
 * request is recorded in the navigation repository, the navigation fragment is shown if it is not
 * already on top, and a routing session is opened from the given start point or the current
 * location. A stop clears the drawn route and ends navigation in the repository, unless the
 * session came from Android Auto.
 */
package com.galrotra.galrotra.routing.onxnavigation

import androidx.lifecycle.lifecycleScope
import com.mapbox.geojson.Point
import com.galrotra.common.geometry.toPoint
import com.galrotra.geometry.utils.toONXPoint
import com.galrotra.geometry.utils.toPoint
import com.galrotra.map.NavigateToPoint
import com.galrotra.galrotra.map.plugins.getNavigationPlugin
import com.galrotra.galrotra.navigation.routing.data.v2.TbtSource
import com.galrotra.galrotra.routing.onxnavigation.uicomponents.baseui.OnXNavigationFragment
import com.galrotra.galrotra.utils.locationPermissionFragment
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Observes from the UI layer, starting navigation
 */
internal class NavigateToPointCollector(private val component: OnXNavigationMainComponent) : FlowCollector<NavigateToPoint?> {

    override suspend fun emit(value: NavigateToPoint?) {
        // A non-null point from a user with access starts navigation, and null stops it. A
        // non-null point without access is refused and cleared, so that the next request is new.
        if (component.requestNavigationUseCase.userHasAccessToONXNavigation && value != null) {
            // A null permission fragment skips this whole block through the safe call, so no
            // request is recorded and no session starts.
            component.mainActivity.locationPermissionFragment?.doWithLocationPermissions {
                component.navigationRepositoryV2.requestInternalNavigateToPoint(value)
                val topFragment = component.mainActivity.overlayFragment
                // This check keeps a second navigation fragment from being stacked when one is
                // already the overlay.
                if (topFragment !is OnXNavigationFragment) {
                    component.mainActivity.showFragment(OnXNavigationFragment.newInstance())
                }
                // The session start runs on the activity's lifecycle scope, so it is cancelled if
                // the activity is destroyed before the location lookup returns.
                component.mainActivity.lifecycleScope.launch {
                    val mapboxPoint: Point? =
                        value.startPoint?.toPoint() ?: component
                            .navigationRepositoryV2
                            .getCurrentLocation()
                            ?.toPoint()
                    // With neither a start point nor a known current location, no session is
                    // started, but the request recorded above stays in place.
                    if (mapboxPoint != null) {
                        component.navigationRepositoryV2.initRoutingSession(
                            startPoint = mapboxPoint.toONXPoint(),
                            waypoints = value.waypoints,
                            activityType = component.resolveActivityType(value.destinationType),
                            source = TbtSource.PHONE,
                            originType = value.origin.type,
                            destinationRoutePolyLine = value.destinationRoutePolyLine,
                            reverseTrailDirection = value.reverseTrailDirection
                        )
                    }
                }
            }//If the user denied or dismissed the popup, the navigation request is canceled.
            // Only an explicit false clears the request. A missing fragment yields null, which is
            // not equal to false, so the request is left as it is.
            if (component.mainActivity.locationPermissionFragment?.isLocationPermissionGranted == false) {
                component.navigationRepositoryV2.requestInternalNavigateToPoint(null)
            }
        } else if (value == null) {//only stop the current navigation if the source isn't android auto
            val sessionInfo = component.navigationRepositoryV2.routingSessionV2.value.sessionInfo
            if (sessionInfo?.source != TbtSource.ANDROID_AUTO) {
                val navPlugin = component.mainActivity.mainBinding
                    ?.mapView
                    ?.getNavigationPlugin()
                // The empty list erases the drawn route before the repository stops navigation,
                // and a missing map view skips only the erase.
                navPlugin?.updateNavigationRoute(listOf())
                component.navigationRepositoryV2.stopNavigation()
            }
        } else {
            component.navigationRepositoryV2.requestInternalNavigateToPoint(null)
        }
    }
}
