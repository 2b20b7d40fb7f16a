/*
 * Stand-in for the Mapbox Maps SDK v10 class com.mapbox.maps.extension.style.sources.Source: a style source, known by its id.
 */
package com.mapbox.maps.extension.style.sources

abstract class Source(val sourceId: String) {
    /** The source type in the style, e.g. "geojson". */
    abstract fun getType(): String
}
