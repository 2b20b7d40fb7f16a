/*
 * Maps the custom scalar GeoJSONGeometry to the Mapbox GeoJSON Geometry class.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.CustomScalarType

class GeoJSONGeometry {
  companion object {
    val type: CustomScalarType = CustomScalarType("GeoJSONGeometry",
        "com.mapbox.geojson.Geometry")
  }
}
