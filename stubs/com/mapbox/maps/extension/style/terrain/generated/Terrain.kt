/*
 * Stand-in for the Mapbox Maps SDK v10 class com.mapbox.maps.extension.style.terrain.generated.Terrain: 3D terrain drawn from a raster-dem source, raised by its exaggeration.
 */
package com.mapbox.maps.extension.style.terrain.generated

class Terrain(val sourceId: String) {
    var exaggeration: Double? = null
        private set

    fun exaggeration(value: Double) = apply { exaggeration = value }
}
