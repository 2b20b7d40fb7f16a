/*
 * Turns a route and its destination display values into direction items. Destinations are sorted
 * by order and paired by position with the waypoints of the navigation point. The resulting
 * destination infos go to the route's directions extension, which builds the items.
 */
package com.galrotra.galrotra.routing.onxnavigation.uicomponents.baseui

import com.galrotra.map.DestinationType
import com.galrotra.map.NavigateToPoint
import com.galrotra.offroute.domain.model.OffrouteRoute
import com.galrotra.galrotra.routing.onxnavigation.uicomponents.preview.DestinationInfo
import com.galrotra.galrotra.routing.onxnavigation.uicomponents.preview.NavigationDestinationDisplayValues
import com.galrotra.galrotra.routing.onxnavigation.uicomponents.preview.NavigationDirectionItem
import com.galrotra.galrotra.routing.onxnavigation.uicomponents.preview.directions
import kotlinx.collections.immutable.ImmutableList

/**
 * Builds the list of NavigationDirectionItem objects from the route and destination values
 */
class DirectionItemsBuilder {
    suspend operator fun invoke(
        route: OffrouteRoute?,
        destinationDisplayValues: ImmutableList<NavigationDestinationDisplayValues>,
        waypoints: NavigateToPoint?,
    ): List<NavigationDirectionItem> {
        // Without a route there is nothing to give directions along, so the result is an empty
        // list whatever destinations are passed.
        if (route == null) return emptyList()

        // Waypoints are used only for multi-destination trails and UGC routes. Any other type, or
        // a null point, gives an empty list, so every destination gets a null location.
        val waypointsList = when (waypoints?.destinationType) {
            in listOf(DestinationType.MULTI_DESTINATION_TRAIL, DestinationType.UGC_ROUTE) -> waypoints?.waypoints ?: emptyList()
            else -> emptyList()
        }

        // The sort runs first so the i-th destination by order pairs with waypoint i. For example,
        // with 3 destinations and 2 waypoints, the third destination gets a null location. A
        // missing name becomes an empty string.
        return route.directions(
            destinationDisplayValues.sortedWith(DestinationOrderComparator())
                .mapIndexed { index, values ->
                    DestinationInfo(
                        name = values.destinationName ?: "",
                        subtitle = values.destinationLocation,
                        location = waypointsList.getOrNull(index),
                    )
                },
        )
    }
}
