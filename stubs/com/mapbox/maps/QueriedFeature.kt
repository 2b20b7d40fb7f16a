/*
 * Stand-in for the Mapbox Maps SDK v10 class com.mapbox.maps.QueriedFeature: a rendered feature found by a query, with its source and feature state.
 */
package com.mapbox.maps

import com.mapbox.bindgen.Value
import com.mapbox.geojson.Feature

class QueriedFeature(val feature: Feature, val source: String, val sourceLayer: String?, val state: Value)
