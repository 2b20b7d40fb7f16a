/*
 * Entry points for each layer kind: each one creates the matching builder, runs the caller's block
 * on it and returns the built node, e.g. circleLayer("pts") { paint { circleRadius(4.0) } }.
 */
package com.galrotra.onyx.api.data.layer

fun lineLayer(id: String, block: LineLayerBuilder.() -> Unit): LayerNode =
    LineLayerBuilder(id).apply(block).build()

fun fillLayer(id: String, block: FillLayerBuilder.() -> Unit): LayerNode =
    FillLayerBuilder(id).apply(block).build()

fun circleLayer(id: String, block: CircleLayerBuilder.() -> Unit): LayerNode =
    CircleLayerBuilder(id).apply(block).build()

fun symbolLayer(id: String, block: SymbolLayerBuilder.() -> Unit): LayerNode =
    SymbolLayerBuilder(id).apply(block).build()
