/*
 * Orders DestinationNameLocation values by ascending destinationOrder, with compareValues placing
 * a null order before any non-null one.
 */
package com.galrotra.galrotra.routing.onxnavigation.uicomponents.baseui

import com.galrotra.map.DestinationNameLocation

class DestinationNameLocationOrderComparator : Comparator<DestinationNameLocation> {
    override fun compare(a: DestinationNameLocation, b: DestinationNameLocation): Int =
        compareValues(a.destinationOrder, b.destinationOrder)
}
