/*
 * Builds a symbol layer, merging the properties from each paint block into the paint map and from
 * each layout block into the layout map.
 */
package com.galrotra.onyx.api.data.layer

class SymbolLayerBuilder(id: String) : LayerBuilder(id, LayerType.SYMBOL) {
    fun paint(block: SymbolPaintBuilder.() -> Unit) {
        val builder = SymbolPaintBuilder().apply(block)
        paintProps.putAll(builder.props)
    }

    fun layout(block: SymbolLayoutBuilder.() -> Unit) {
        val builder = SymbolLayoutBuilder().apply(block)
        layoutProps.putAll(builder.props)
    }
}
