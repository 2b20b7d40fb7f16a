package com.galrotra.backcountry.camping.domain.model

import com.galrotra.backcountry.map.domain.model.BackcountryMapFeature
import com.galrotra.geometry.ONXPoint
import kotlinx.serialization.Serializable

/**
 * Identifies the campground or campsite a camping flow opens: its knowledge-graph id and which of
 * the two it is (featureType); coordinates are known when opened from a list.
 */
@Serializable
data class CampingKeys(
    val origin: CampingOrigin,
    val id: String,
    val featureType: BackcountryMapFeature,
    val shareLinkId: String? = null,
    val coordinates: ONXPoint? = null,
)
