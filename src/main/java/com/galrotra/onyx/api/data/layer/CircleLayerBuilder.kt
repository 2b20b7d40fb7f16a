/*
 * Builds a circle layer, copying the properties set in each paint block into the inherited paint
 * map.
 */
package com.galrotra.onyx.api.data.layer

class CircleLayerBuilder(id: String) : LayerBuilder(id, LayerType.CIRCLE) {
    fun paint(block: CirclePaintBuilder.() -> Unit) {
        val builder = CirclePaintBuilder().apply(block)
        paintProps.putAll(builder.props)
    }
}
