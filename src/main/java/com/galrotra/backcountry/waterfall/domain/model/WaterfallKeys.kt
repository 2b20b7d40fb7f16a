package com.galrotra.backcountry.waterfall.domain.model

import kotlinx.serialization.Serializable

/**
 * Identifies the waterfall a waterfall flow opens by its knowledge-graph id; shareLinkId is set
 * when the flow was opened from a shared link.
 */
@Serializable
data class WaterfallKeys(
    val origin: WaterfallOrigin,
    val kgId: String,
    val shareLinkId: String? = null,
)
