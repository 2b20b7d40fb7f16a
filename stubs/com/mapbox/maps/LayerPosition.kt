/*
 * Stand-in for the Mapbox Maps SDK v10 class com.mapbox.maps.LayerPosition: where a layer added from its style JSON
 * goes: right above the layer [above], right below the layer [below], or at the index [at] (bottom first).
 */
package com.mapbox.maps

class LayerPosition(val above: String?, val below: String?, val at: Int?)
