/*
 * Builds a fill layer, copying the properties set in its paint block into the paint map.
 */
package com.galrotra.onyx.api.data.layer

class FillLayerBuilder(id: String) : LayerBuilder(id, LayerType.FILL) {
    fun paint(block: FillPaintBuilder.() -> Unit) {
        val builder = FillPaintBuilder().apply(block)
        paintProps.putAll(builder.props)
    }
}
