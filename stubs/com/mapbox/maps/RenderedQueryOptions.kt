/*
 * Stand-in for the Mapbox Maps SDK v10 class com.mapbox.maps.RenderedQueryOptions: the layers (null: all) and filter of a rendered-features query.
 */
package com.mapbox.maps

import com.mapbox.bindgen.Value

class RenderedQueryOptions(val layerIds: List<String>?, val filter: Value?)
