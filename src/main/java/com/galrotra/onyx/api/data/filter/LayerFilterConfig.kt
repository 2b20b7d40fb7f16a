package com.galrotra.onyx.api.data.filter

import com.galrotra.onyx.api.data.LayerId

/**
 * A layer and its active filter node; [rawFilter] is a filter already in style JSON, sent when
 * [filter] is null.
 */
data class LayerFilterConfig(
    val layerId: LayerId,
    val filter: FilterNode?,
    val rawFilter: String? = null,
)
