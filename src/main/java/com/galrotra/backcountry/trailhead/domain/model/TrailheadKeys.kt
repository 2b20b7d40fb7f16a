package com.galrotra.backcountry.trailhead.domain.model

import kotlinx.serialization.Serializable

/**
 * Identifies the trailhead a trailhead flow opens: by knowledge-graph id (map tap, deep link) or
 * by the place urns of a search result.
 */
@Serializable
data class TrailheadKeys(
    val origin: TrailheadOrigin,
    val kgId: String? = null,
    val shareLinkId: String? = null,
    val placeUrns: List<String>? = null,
)
