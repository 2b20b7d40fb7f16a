/*
 * Interface that hands a loaded Mapbox Style to its implementers.
 */
package com.galrotra.map.mapbox

import com.mapbox.maps.Style

internal interface StyleConcerned {
    fun onStyleLoaded(style: Style)
}
