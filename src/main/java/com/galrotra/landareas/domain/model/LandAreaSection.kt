package com.galrotra.landareas.domain.model

import com.mapbox.geojson.MultiPolygon
import com.mapbox.geojson.Point

/**
 * One parcel of a land area, as surveyed at [surveyTime] (ISO zoned timestamp). [area] is in square
 * meters, [perimeter] in meters; [tapPoint] is the point the parcel was picked at (or its centroid).
 */
data class LandAreaSection(
    val id: String,
    val name: String?,
    val geometry: MultiPolygon?,
    val area: Double?,
    val perimeter: Double?,
    val surveyTime: String,
    val counties: List<String>?,
    val leaseInfos: List<String>?,
    val states: List<LandAreaStateInfo>?,
    val taxInformation: String?,
    val tapPoint: Point?,
)
