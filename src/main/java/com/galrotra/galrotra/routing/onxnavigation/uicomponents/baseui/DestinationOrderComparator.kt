/*
 * Orders NavigationDestinationDisplayValues by ascending destinationOrder, with compareValues
 * placing null orders first; DirectionItemsBuilder sorts with it so each destination's position
 * matches its waypoint.
 */
package com.galrotra.galrotra.routing.onxnavigation.uicomponents.baseui

import com.galrotra.galrotra.routing.onxnavigation.uicomponents.preview.NavigationDestinationDisplayValues

class DestinationOrderComparator : Comparator<NavigationDestinationDisplayValues> {
    override fun compare(
        a: NavigationDestinationDisplayValues,
        b: NavigationDestinationDisplayValues,
    ): Int = compareValues(a.destinationOrder, b.destinationOrder)
}
