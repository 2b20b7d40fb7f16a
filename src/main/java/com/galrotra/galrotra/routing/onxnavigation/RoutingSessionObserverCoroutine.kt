/*
 * Applies one routing session update to the map and the navigation markups flag. It first redraws
 * the route from the routing data, or clears it when there is none. A new session may open the
 * navigation fragment and an end marker for Android Auto, then centers the map when navigation is
 * inactive. The flag is false for new sessions, follows the session's navigationActive for ongoing
 * ones, and is true without a route, after a toolbar reset.
 */
package com.galrotra.galrotra.routing.onxnavigation

import com.galrotra.geometry.utils.toLocation
import com.galrotra.geometry.utils.toONXPoint
import com.galrotra.map.NavigationPathPoints
import com.galrotra.galrotra.map.ONXGenericMap
import com.galrotra.galrotra.map.plugins.getNavigationPlugin
import com.galrotra.galrotra.navigation.routing.data.v2.RoutingDataV2
import com.galrotra.galrotra.navigation.routing.data.v2.RoutingSessionV2
import com.galrotra.galrotra.navigation.routing.data.v2.TbtSource
import com.galrotra.galrotra.routing.onxnavigation.uicomponents.baseui.OnXNavigationFragment
import kotlinx.coroutines.launch

internal class RoutingSessionObserverCoroutine(
    private val map: ONXGenericMap,
    private val routingDataV2: RoutingDataV2?,
    private val component: OnXNavigationMainComponent,
    private val routingSession: RoutingSessionV2
) {
    suspend fun execute() {
        // A null route gives an empty list, which removes any route already drawn.
        map.getNavigationPlugin().updateNavigationRoute(routingDataV2?.route?.let { listOf(it) } ?: listOf())
        val showMarkupsForNavigation = if (routingDataV2 != null) {
            if (component.navigationRepositoryV2.isNewSession()) {
                // endPoints is set only for Android Auto sessions whose last waypoint has a
                // location. In every other case centering receives null.
                val endPoints = if (routingSession.sessionInfo?.source == TbtSource.ANDROID_AUTO) {
                    //Open nav fragment
                    component.mainActivity.showFragment(OnXNavigationFragment.newInstance())
                    //try to add an end marker. If its not available, dont worry about it
                    val lastPoint =
                        routingSession.leg?.waypoints?.lastOrNull()?.location?.toLocation()
                            ?.also { location ->
                                component.scope.launch {
                                    // The marker is drawn in its own coroutine through the main
                                    // binding's map view, so a null binding skips only the marker
                                    // while the update continues.
                                    component.mainActivity.mainBinding?.mapView?.getNavigationPlugin()
                                        ?.updateNavigationPathMarkers(
                                            NavigationPathPoints(
                                                navigateToPoint = location.toONXPoint(),
                                                pathPoints = listOf(location.toONXPoint())
                                            )
                                        )
                                }
                            }
                    lastPoint?.let { listOf(it) }
                } else {
                    null
                }
                //only center the map if navigation is NOT active
                if (!component.navigationRepositoryV2.navigationActive.value) {
                    component.centerMapOnNavRoutes(
                        listOf(routingDataV2.route),
                        endPoints
                    )
                }
                // New sessions always hide markups, whether or not the map was centered.
                false
            } else {
               routingSession.navigationActive
            }
        } else {
            component.mainActivity.resetToolbar(true)
            true
        }
        component.mapViewModel.setShowMarkupsForNavigation(showMarkupsForNavigation)
    }
}
