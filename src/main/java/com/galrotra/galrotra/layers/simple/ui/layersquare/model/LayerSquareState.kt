/*
 * Wraps a shared LayerSquareData in one of three tile variants; only Expandable carries expansion
 * state, nested sections and a tooltip-location callback, and these default to collapsed, empty
 * and a no-op.
 */
package com.galrotra.galrotra.layers.simple.ui.layersquare.model

internal sealed class LayerSquareState(val data: LayerSquareData) {
    data class Default(private val layerData: LayerSquareData) : LayerSquareState(layerData)

    data class Mini(private val layerData: LayerSquareData) : LayerSquareState(layerData)

    data class Expandable(
        private val layerData: LayerSquareData,
        val isExpanded: Boolean = false,
        val sections: List<LayerSquareSectionData> = listOf(),
        val onTooltipLocationChange: (location: IntArray) -> Unit = {},
    ) : LayerSquareState(layerData)
}
