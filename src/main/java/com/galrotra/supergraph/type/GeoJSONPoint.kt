/*
 * Maps the custom scalar GeoJSONPoint to the Mapbox GeoJSON Point class.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.CustomScalarType

class GeoJSONPoint {
  companion object {
    val type: CustomScalarType = CustomScalarType("GeoJSONPoint", "com.mapbox.geojson.Point")
  }
}
