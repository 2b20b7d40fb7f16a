package com.galrotra.onyx.api.data.filter

import com.galrotra.onyx.api.data.LayerId

/**
 * A layer and its active filter node.
 */
data class LayerFilterConfig(
    val layerId: LayerId,
    val filter: FilterNode?,
)
