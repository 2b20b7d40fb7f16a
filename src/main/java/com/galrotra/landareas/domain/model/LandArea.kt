package com.galrotra.landareas.domain.model

import com.mapbox.geojson.Geometry

/**
 * A user's land area: a named outline made of parcel sections, with its drawing style, hunting
 * details and the content folder (collection) that holds the markups captured inside it.
 * [createdAt] is an ISO zoned timestamp; areas are in square meters, perimeters in meters.
 */
data class LandArea(
    val ulid: String,
    val name: String,
    val notes: String? = null,
    val createdAt: String,
    val createdBy: String? = null,
    val collectionId: String? = null,
    val geometry: Geometry? = null,
    val style: LandAreaStyle,
    val sections: List<LandAreaSection> = emptyList(),
    val landPurposes: List<String>? = null,
    val gameTypes: List<LandAreaGameType>? = null,
    val landOwnership: String? = null,
    val totalArea: Double? = null,
    val totalPerimeter: Double? = null,
)
