package com.galrotra.galrotra.markups

/**
 * What a markup keeps beside its own fields: a waypoint's last fetched wind, [speed] in miles per
 * hour and [direction] in compass degrees (WrapperMarkupRepository.fetch/saveMarkupAuxiliaryData).
 */
data class MarkupAuxiliaryData(
    val markupUuid: String,
    val speed: Double? = null,
    val direction: Double? = null,
)
