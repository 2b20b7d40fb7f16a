package com.galrotra.galrotra.utils.firstzoom

import com.galrotra.galrotra.map.ONXGenericMap

/** One source of the place the map first opens on; null when it has none. */
interface FirstLocationProvider {
    suspend fun fetchLocation(map: ONXGenericMap, defaultPitch: Double): RememberedCamera?
}
