package com.galrotra.galrotra.utils.firstzoom

import com.galrotra.galrotra.map.ONXGenericMap
import com.galrotra.galrotra.utils.firstzoom.providers.UserLocationPlugin
import javax.inject.Inject

/**
 * Works out where the map first opens: the first of its providers, in order, that has a place.
 */
class FirstZoomFetcher(private val providers: List<FirstLocationProvider>) {

    @Inject
    constructor() : this(listOf(UserLocationPlugin()))

    suspend fun fetch(map: ONXGenericMap, defaultPitch: Double): RememberedCamera? =
        providers.firstNotNullOfOrNull { it.fetchLocation(map, defaultPitch) }
}
