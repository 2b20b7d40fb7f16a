package com.usercreatedcontent.domain.usecase.route

import com.galrotra.geometry.ONXPoint

/**
 * The bounds of a route's points as [[west, south], [east, north]] (longitude before latitude),
 * the layout the routes API uses. The list of points must not be empty.
 */
class GenerateRouteBoundsUseCase {
    operator fun invoke(points: List<ONXPoint>): List<List<Double>> = listOf(
        listOf(points.minOf { it.longitude }, points.minOf { it.latitude }),
        listOf(points.maxOf { it.longitude }, points.maxOf { it.latitude }),
    )
}
