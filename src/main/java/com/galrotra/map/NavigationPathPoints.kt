/*
 * Pairs a navigation target point with the points along its path.
 */
package com.galrotra.map

import com.galrotra.geometry.ONXPoint

data class NavigationPathPoints(
    val navigateToPoint: ONXPoint,
    val pathPoints: List<ONXPoint>,
)
