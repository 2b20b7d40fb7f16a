/*
 * Computes control points for a chain of cubic Bezier segments through the given points, one pair
 * per consecutive pair of points. For three or more points it builds the diagonals and right-hand
 * side of a tridiagonal system for each segment's first control point, and solves x and y
 * together. thomasAlgorithm does the forward elimination and prepareSolutionSet the back
 * substitution. Each second control point is then derived from the next data point and the next
 * first control point. Results pass between the steps through the two fields, so they are
 * overwritten on every call and must be produced in this order.
 */
package com.galrotra.galrotra.customviews.elevationgraphview

import android.graphics.PointF

class BezierConfiguration {
    data class BezierSegmentControlPoints(
        val firstControlPoint: PointF,
        val secondControlPoint: PointF
    )

    /**
     * One solved first control point per segment; assigned in thomasAlgorithm and read by
     * prepareControlPoints and assembleBezierControlPoints.
     */
    private var firstControlPoints: List<PointF?> = listOf()
    /**
     * Cleared and refilled on each prepareControlPoints call.
     */
    private val secondControlPoints: MutableList<PointF> = mutableListOf()

    fun configureControlPoints(data: List<PointF>): List<BezierSegmentControlPoints> = when (data.size) {
        0, 1 -> listOf()
        /**
         * With two points the end points themselves are the control points, which gives a straight
         * segment.
         */
        2 -> {
            val first = data.firstOrNull()
            val last = data.lastOrNull()
            if (first == null || last == null) {
                listOf()
            } else {
                listOf(
                    BezierSegmentControlPoints(
                        first,
                        last
                    )
                )
            }
        }
        else -> {
            // With n segments and first control points A, row 0 is 2·A0 + A1 = P0 + 2·P1. Middle
            // row i is A(i-1) + 4·Ai + A(i+1) = 4·Pi + 2·P(i+1). The last row is 2·A(n-2) +
            // 7·A(n-1) = 8·P(n-1) + Pn.
            val aboveDiagonal = prepareAboveDiagonal(data)
            val diagonal = prepareDiagonal(data)
            val belowDiagonal = prepareBelowDiagonal(data)
            val rhsArray = prepareRhsArray(data)
            thomasAlgorithm(belowDiagonal, diagonal, aboveDiagonal, rhsArray, data)
        }
    }

    private fun prepareAboveDiagonal(data: List<PointF>): List<Float> {
        val result = mutableListOf<Float>()
        repeat(data.size - 1) { index ->
            when (index) {
                0 -> result.add(1f)
                // The last row has no entry above the diagonal.
                data.size - 2 -> result.add(0f)
                else -> result.add(1f)
            }
        }
        return result
    }

    private fun prepareDiagonal(data: List<PointF>): List<Float> {
        val result = mutableListOf<Float>()
        repeat(data.size - 1) { index ->
            when (index) {
                0 -> result.add(2f)
                data.size - 2 -> result.add(7f)
                else -> result.add(4f)
            }
        }
        return result
    }

    private fun prepareBelowDiagonal(data: List<PointF>): List<Float> {
        val result = mutableListOf<Float>()
        repeat(data.size - 1) { index ->
            when (index) {
                // Row 0 has no entry below the diagonal.
                0 -> result.add(0f)
                data.size - 2 -> result.add(2f)
                else -> result.add(1f)
            }
        }
        return result
    }

    private fun prepareRhsArray(data: List<PointF>): List<PointF> {
        // Data index k fills row k - 1, pairing it with the point before it, so the result has one
        // entry per segment.
        var previousDataPoint = data.firstOrNull() ?: return listOf()
        val result = mutableListOf<PointF>()
        repeat(data.size) { index ->
            val point = data[index]
            if (index != 0) {
                when (index) {
                    1 -> {
                        result.add(PointF(previousDataPoint.x + 2 * point.x, previousDataPoint.y + 2 * point.y))
                    }
                    data.size - 1 -> {
                        result.add(PointF(8 * previousDataPoint.x + point.x, 8 * previousDataPoint.y + point.y))
                    }
                    else -> {
                        result.add(PointF(4 * previousDataPoint.x + 2 * point.x, 4 * previousDataPoint.y + 2 * point.y))
                    }
                }
                previousDataPoint = point
            }
        }
        return result
    }

    private fun thomasAlgorithm(
        belowDiagonal: List<Float>,
        diagonal: List<Float>,
        aboveDiagonal: List<Float>,
        rhsArray: List<PointF>,
        data: List<PointF>
    ): List<BezierSegmentControlPoints> {
        if (data.isEmpty()) return listOf()
        val sizeOfSegment = data.size.minus(1)

        var modifiableAbove = aboveDiagonal.toMutableList()
        // Only the list is copied: its PointF objects are the ones in rhsArray, so the divisions
        // below change them in place. prepareRhsArray builds them fresh on each call.
        var modifiedRightHandSideArray = rhsArray.toMutableList()

        // Throws IllegalStateException unless there are at least two segments;
        // configureControlPoints only gets here with three or more points.
        check(sizeOfSegment > 1)
        // Row 0 is divided by its diagonal so that its diagonal becomes 1.
        modifiableAbove[0] = modifiableAbove[0] / diagonal[0]
        modifiedRightHandSideArray[0].x = modifiedRightHandSideArray[0].x / diagonal[0]
        modifiedRightHandSideArray[0].y = modifiedRightHandSideArray[0].y / diagonal[0]

        // Section 2; works for all but first and last
        var rhsValueX = PointF()
        var newClone = 0f
        if (sizeOfSegment > 2) {
            // Index 0 only loads the normalized row 0 as the previous row. Rows 1 to n - 2 then
            // subtract below times the previous row and divide by diagonal minus below times the
            // previous normalized above. The loop is skipped when n is 2.
            for (i in 0..sizeOfSegment - 2) {
                if (i == 0) {
                    rhsValueX = modifiedRightHandSideArray[i]
                    newClone = modifiableAbove[i]
                } else {
                    val aboveClone = modifiableAbove[i]
                    var rightHandSideX = modifiedRightHandSideArray[i].x
                    var rightHandSideY = modifiedRightHandSideArray[i].y
                    modifiableAbove[i] = aboveClone / (diagonal[i] - belowDiagonal[i] * newClone)

                    rightHandSideX -= belowDiagonal[i] * rhsValueX.x
                    rightHandSideY -= belowDiagonal[i] * rhsValueX.y
                    modifiedRightHandSideArray[i].x = rightHandSideX / (
                        diagonal[i] - belowDiagonal[i] * newClone
                        )
                    modifiedRightHandSideArray[i].y = rightHandSideY / (
                        diagonal[i] - belowDiagonal[i] * newClone
                        )

                    rhsValueX = modifiedRightHandSideArray[i]
                    newClone = modifiableAbove[i]
                }
            }
        }
        // Section 3
        check(sizeOfSegment - 1 > 0)
        // The last row gets the same elimination outside the loop. For points (0,0), (1,1), (2,0),
        // x gives rhs 2 and 10, row 0 becomes above 0.5 and rhs 1, then 10 - 2·1 = 8 and b = 7 -
        // 2·0.5 = 6, so A1.x = 8/6 ≈ 1.333.
        val rightHandSideX = modifiedRightHandSideArray[sizeOfSegment - 1].x - (
            belowDiagonal[sizeOfSegment - 1] * modifiedRightHandSideArray[sizeOfSegment - 2].x
            )
        val rightHandSideY = modifiedRightHandSideArray[sizeOfSegment - 1].y - (
            belowDiagonal[sizeOfSegment - 1] * modifiedRightHandSideArray[sizeOfSegment - 2].y
            )
        val b = diagonal[sizeOfSegment - 1] - belowDiagonal[sizeOfSegment - 1] * modifiableAbove[sizeOfSegment - 2]

        modifiedRightHandSideArray[sizeOfSegment - 1].x = rightHandSideX / b
        modifiedRightHandSideArray[sizeOfSegment - 1].y = rightHandSideY / b

        firstControlPoints = prepareSolutionSet(sizeOfSegment, modifiedRightHandSideArray, modifiableAbove)
        prepareControlPoints(data)

        return assembleBezierControlPoints()
    }

    private fun prepareSolutionSet(
        sizeOfSegment: Int,
        rhsArray: List<PointF>,
        aboveDiagonal: List<Float>
    ): List<PointF?> {
        // Back substitution: the last unknown is already solved, and each earlier Ai = rhs_i -
        // above_i·A(i+1). In the example A0.x = 1 - 0.5·1.333 ≈ 0.333.
        var previousPoint = rhsArray[sizeOfSegment - 1]
        val solution: Array<PointF?> = arrayOfNulls(sizeOfSegment)
        repeat(sizeOfSegment) { index ->
            solution[index] = null
        }
        solution[sizeOfSegment - 1] = rhsArray[sizeOfSegment - 1]
        for (i in (0..sizeOfSegment - 2).reversed()) {
            val x = rhsArray[i].x - aboveDiagonal[i] * previousPoint.x
            val y = rhsArray[i].y - aboveDiagonal[i] * previousPoint.y
            val newPoint = PointF(x, y)
            previousPoint = newPoint
            solution[i] = newPoint
        }
        return solution.toList()
    }

    /**
     * For an inner point Pk the second control point of segment k - 1 is 2·Pk - Ak, so the curve
     * stays smooth there. The last segment uses (Pn + A(n-1)) / 2. In the example this gives x
     * 0.667 and 1.667, and the segments are (0.333,0.5),(0.667,1) and (1.333,1),(1.667,0.5).
     */
    private fun prepareControlPoints(data: List<PointF>) {
        secondControlPoints.clear()
        repeat(data.size) { index ->
            val point = data[index]
            if (index == 0) {
                // Do nothing
            } else if (index == data.size - 1) {
                firstControlPoints[index - 1]?.let {
                    secondControlPoints.add(
                        PointF(
                            0.5f * (point.x + it.x),
                            0.5f * (point.y + it.y)
                        )
                    )
                }
            } else {
                firstControlPoints[index]?.let {
                    secondControlPoints.add(
                        PointF(
                            2 * point.x - it.x,
                            2 * point.y - it.y
                        )
                    )
                }
            }
        }
    }

    private fun assembleBezierControlPoints(): List<BezierSegmentControlPoints> {
        val result = mutableListOf<BezierSegmentControlPoints>()

        // zip stops at the shorter list, and a null first point drops its segment.
        firstControlPoints.zip(secondControlPoints) { first, second ->
            if (first != null && second != null) {
                result.add(BezierSegmentControlPoints(first, second))
            }
        }

        return result
    }
}
