/*
 * Stand-in for the Mapbox Maps SDK v10 class com.mapbox.maps.Event: a map event's type (see MapEvents) and its data.
 */
package com.mapbox.maps

import com.mapbox.bindgen.Value

class Event(val type: String, val data: Value)
