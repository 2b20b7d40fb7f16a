/*
 * Holds what one layer tile shows and its toggle callback; the abbreviated title falls back to the
 * full title unless one is given.
 */
package com.galrotra.galrotra.layers.simple.ui.layersquare.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class LayerSquareData(
    @param:DrawableRes val imageRes: Int,
    @param:StringRes val titleRes: Int,
    @param:StringRes val abbrTitleRes: Int = titleRes,
    val isSelected: Boolean,
    val isLocked: Boolean = false,
    val onToggled: (isSelected: Int, isLocked: Boolean) -> Unit
)
