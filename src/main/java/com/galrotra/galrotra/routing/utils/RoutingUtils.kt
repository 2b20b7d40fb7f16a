package com.galrotra.galrotra.routing.utils

import com.goebl.simplify.PointExtractor
import com.goebl.simplify.Simplify
import com.galrotra.geometry.ONXPoint
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

val extractor = object : PointExtractor<ONXPoint> {
    // Scaling degrees by a million keeps tolerances readable, e.g. 0.0001 degrees becomes 100.
    override fun getX(point: ONXPoint): Double = point.latitude * 1_000_000
    override fun getY(point: ONXPoint): Double = point.longitude * 1_000_000
}

// binary search to find tolerance to return the most accurate points that fits the maxPoints count
suspend fun List<ONXPoint>.getSimplifiedPoints(
    maxPoints: Int = 900,
    dispatcher: CoroutineDispatcher = Dispatchers.Default,
): List<ONXPoint> = withContext(dispatcher) {
    // Lists already within maxPoints are returned unchanged, skipping the search.
    if (this@getSimplifiedPoints.size <= maxPoints) {
        return@withContext this@getSimplifiedPoints
    }
    val targetTolerance = findToleranceForMaxPoints(this@getSimplifiedPoints, maxPoints)
    val simplified = Simplify<ONXPoint>(arrayOf(), extractor)
        .simplify(this@getSimplifiedPoints.toTypedArray(), targetTolerance, true)
    return@withContext simplified.toList()
}

fun findToleranceForMaxPoints(
    points: List<ONXPoint>,
    maxPoints: Int,
): Double {
    var minTolerance = 0.0
    var maxTolerance = 100.0
    var bestTolerance = 100.0 / 2.0

    // Grow the upper bound until it leaves no more than maxPoints points
    while (maxTolerance.isFinite() &&
        Simplify<ONXPoint>(arrayOf(), extractor)
            .simplify(points.toTypedArray(), maxTolerance, true).size > maxPoints
    ) {
        minTolerance = maxTolerance
        maxTolerance *= 2.0
    }

    // Perform iterative search to find the best tolerance
    repeat(50) {
        bestTolerance = (minTolerance + maxTolerance) / 2.0

        val simplified = Simplify<ONXPoint>(arrayOf(), extractor)
            .simplify(points.toTypedArray(), bestTolerance, true)

        val pointCount = simplified.toList().count()

        when {
            // Either maxPoints - 1 or maxPoints counts as a hit; otherwise 50 halvings of the
            // tolerance range run.
            pointCount == maxPoints - 1 || pointCount == maxPoints -> return bestTolerance
            // Too many points means the tolerance is too small, so raise the lower bound.
            pointCount > maxPoints -> minTolerance = bestTolerance
            else -> maxTolerance = bestTolerance
        }
    }

    // Without an exact hit the upper bound is returned, which stays within maxPoints.
    return maxTolerance
}
