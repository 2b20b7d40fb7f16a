/*
 * Hands each Mapbox style layer it receives to MbMarkupStyleProperties for dotted-line properties.
 */
package com.galrotra.galrotra.map.mapbox.routing

import com.mapbox.maps.extension.style.layers.Layer
import com.galrotra.galrotra.map.mapbox.MbMarkupStyleProperties

class RoutesLayerDotLayer(
    private val receiver: MbMarkupStyleProperties,
) : Function1<Layer, Unit> {
    override fun invoke(p0: Layer) {
        receiver.dottedLineProperties(p0)
    }
}
