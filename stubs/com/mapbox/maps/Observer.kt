/*
 * Stand-in for the Mapbox Maps SDK v10 interface com.mapbox.maps.Observer: told of the map's events.
 */
package com.mapbox.maps

interface Observer {
    fun notify(event: Event)
}
