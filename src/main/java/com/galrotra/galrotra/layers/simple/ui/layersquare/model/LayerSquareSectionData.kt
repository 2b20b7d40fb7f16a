/*
 * Groups the mini tiles shown under one titled section heading.
 */
package com.galrotra.galrotra.layers.simple.ui.layersquare.model

import androidx.annotation.StringRes

internal data class LayerSquareSectionData(
    @StringRes val titleStringRes: Int,
    val layerSquareStates: List<LayerSquareState.Mini>
)
