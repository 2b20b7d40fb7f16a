package com.galrotra.galrotra.compassmode.data

import com.galrotra.core.measurement.geometry.Distance
import com.galrotra.geometry.ScreenPoint

/** The marks compass mode draws over the map, in screen pixels (see [UIState]). */
sealed class CompassOverlayData {
    /** A stadia line across the heading line at an interval's mark. */
    data class StadiaLineData(val point: ScreenPoint) : CompassOverlayData()

    /** A short hash between two intervals. */
    data class HashLineData(val point: ScreenPoint) : CompassOverlayData()

    /** The distance label of an interval, at its height [y]. */
    data class RangeMarkerData(val y: Float, val distance: Distance) : CompassOverlayData()

    /** The heading line, up from the user's position. */
    data class VerticalLineData(val start: ScreenPoint) : CompassOverlayData()
}
