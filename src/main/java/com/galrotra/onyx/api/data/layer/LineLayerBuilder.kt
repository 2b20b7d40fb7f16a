/*
 * Builds a line layer whose paint and layout blocks each write into their own map; calling a block
 * twice merges the two, with later keys winning.
 */
package com.galrotra.onyx.api.data.layer

class LineLayerBuilder(id: String) : LayerBuilder(id, LayerType.LINE) {
    fun paint(block: LinePaintBuilder.() -> Unit) {
        val builder = LinePaintBuilder().apply(block)
        paintProps.putAll(builder.props)
    }

    fun layout(block: LineLayoutBuilder.() -> Unit) {
        val builder = LineLayoutBuilder().apply(block)
        layoutProps.putAll(builder.props)
    }
}
