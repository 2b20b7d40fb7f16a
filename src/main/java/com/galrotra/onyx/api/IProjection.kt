/*
 * Converts geographic points to screen points and back, with the reverse direction yielding
 * elevation.
 */
package com.galrotra.onyx.api

import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.ScreenPoint

interface IProjection {
    fun lonLatToMap(worldPosition: ONXPoint): ScreenPoint

    fun mapToLonLatElevation(screenPosition: ScreenPoint): ONXPoint
}
