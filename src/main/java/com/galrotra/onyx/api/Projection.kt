/*
 * Forwards both conversions, world position to map and screen position to lon/lat/elevation, to
 * OnyxApi with the stored mapId.
 */
package com.galrotra.onyx.api

import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.ScreenPoint
import com.galrotra.onyx.OnyxApi

class Projection(val mapId: Int) : IProjection {
    override fun lonLatToMap(worldPosition: ONXPoint) = OnyxApi.lonLatToMap(worldPosition, mapId)
    override fun mapToLonLatElevation(screenPosition: ScreenPoint) =
        OnyxApi.mapToLonLatElevation(screenPosition, mapId)
}
