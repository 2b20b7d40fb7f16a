package com.galrotra.backcountry.peak.domain.model

import kotlinx.serialization.Serializable

/**
 * Identifies the peak a peak flow opens by its knowledge-graph id; shareLinkId is set when the
 * flow was opened from a shared link.
 */
@Serializable
data class PeakKeys(
    val origin: PeakOrigin,
    val kgId: String,
    val shareLinkId: String? = null,
)
