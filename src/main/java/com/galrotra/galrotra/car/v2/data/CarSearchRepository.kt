package com.galrotra.galrotra.car.v2.data

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The car screen's search: the nearby features found, and whether the map's sources of the user's routes, tracks and
 * waypoints have loaded (searching them waits for that).
 */
class CarSearchRepository {
    private val _searchNearbyFeatureItems = MutableStateFlow<List<Any>>(emptyList())
    val searchNearbyFeatureItems: StateFlow<List<Any>> = _searchNearbyFeatureItems.asStateFlow()

    private val _routesLoaded = MutableStateFlow(false)
    val routesLoaded: StateFlow<Boolean> = _routesLoaded.asStateFlow()
    private val _tracksLoaded = MutableStateFlow(false)
    val tracksLoaded: StateFlow<Boolean> = _tracksLoaded.asStateFlow()
    private val _waypointsLoaded = MutableStateFlow(false)
    val waypointsLoaded: StateFlow<Boolean> = _waypointsLoaded.asStateFlow()

    fun onRoutesLoaded(loaded: Boolean) { _routesLoaded.value = loaded }

    fun onTracksLoaded(loaded: Boolean) { _tracksLoaded.value = loaded }

    fun onWaypointsLoaded(loaded: Boolean) { _waypointsLoaded.value = loaded }
}
