package com.galrotra.galrotra.map.mapboxnext.featuresource

/** Where a markup's geometry is read from when its map feature is built. */
enum class GeometryStrategy {
    /** The markup's stored GeoJSON. */
    GeoJson,
}
