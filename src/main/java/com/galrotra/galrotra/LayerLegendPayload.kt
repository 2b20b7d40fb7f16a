package com.galrotra.galrotra

import androidx.annotation.DrawableRes

/** The layer legend to show over the map: its image (observeLayerLegendRepeat; a null payload shows none). */
data class LayerLegendPayload(@DrawableRes val drawableId: Int)
