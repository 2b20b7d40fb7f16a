/*
 * Provides a factory that returns a new GeoJsonGeometrySource on each call, typed as a
 * GeometrySource producing JsonObject geometry.
 */
package com.galrotra.galrotra.map.mapboxnext.featuresource

import com.google.gson.JsonObject
import com.galrotra.galrotra.map.mapboxnext.featuresource.datasource.GeoJsonGeometrySource
import com.galrotra.galrotra.map.mapboxnext.featuresource.datasource.GeometrySource

object FeatureSourceGeometryModule {

    fun provideGeoJsonSource(): GeometrySource<JsonObject> {
        return GeoJsonGeometrySource()
    }
}
