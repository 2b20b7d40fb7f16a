/*
 * Tracks which objects are currently interacting with the map, and keeps the map's
 * isUserAnimationInProgress flag true while any of them are registered.
 */
package com.galrotra.map.mapbox

import com.mapbox.maps.MapboxMap

/**
 * We update the map state variable "isUserAnimationInProgress" here
 */
internal class InteractionManager( private val mapbox: MapboxMap) {
    /**
     * Because this is a set, repeated starts by one interactor are undone by a single stop.
     */
    private val userInteracting = HashSet<Any>()

    fun startInteraction(interactor: Any) {
        userInteracting += interactor
        updateUserInteraction()
    }

    fun stopInteraction(interactor: Any) {
        userInteracting -= interactor
        updateUserInteraction()
    }

    fun updateUserInteraction() {
        val userInteracting = userInteracting.isNotEmpty()
        if (userInteracting != mapbox.isUserAnimationInProgress) {
            mapbox.isUserAnimationInProgress = userInteracting
        }
    }
}
