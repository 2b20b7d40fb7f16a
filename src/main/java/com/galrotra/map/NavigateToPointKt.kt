package com.galrotra.map

fun NavigateToPoint.withNewDestinationLocation(
    destinationPoints: List<DestinationNameLocation>,
): NavigateToPoint {
    // Only destinations change: waypoints built from the old endPoint stay as they were.
    return copy(destinationPoints = destinationPoints)
}
