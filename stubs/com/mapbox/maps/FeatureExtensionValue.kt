/*
 * Stand-in for the Mapbox Maps SDK v10 class com.mapbox.maps.FeatureExtensionValue: the answer of a feature-extension query on a source (a value, or features).
 */
package com.mapbox.maps

import com.mapbox.bindgen.Value
import com.mapbox.geojson.Feature

class FeatureExtensionValue(val value: Value?, val featureCollection: List<Feature>?)
