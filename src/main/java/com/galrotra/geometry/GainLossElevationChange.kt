package com.galrotra.geometry

import com.galrotra.core.measurement.geometry.ElevationChange

/** Elevation gained and lost along a line, in a display unit. */
data class GainLossElevationChange(val gain: ElevationChange, val loss: ElevationChange)
