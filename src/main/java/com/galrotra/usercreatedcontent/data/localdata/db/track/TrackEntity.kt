/*
 * Holds one track for the local data layer: owner, notes, point list, a latitude/longitude
 * bounding box, color, weight, style, visibility, sharing and permission state.
 */
package com.galrotra.usercreatedcontent.data.localdata.db.track

import com.galrotra.common.color.RGBAColor
import com.galrotra.common.utils.style.LineStyle
import com.galrotra.common.utils.style.LineWeight
import com.galrotra.markups.data.entity.TrackpointDto
import com.usercreatedcontent.domain.data.markups.MarkupPermissions
import kotlinx.datetime.Instant

/**
 * The four bounds are stored beside geometry, and nothing here keeps them in step with the points.
 */
data class TrackEntity(
    val uuid: String,
    val userUUID: String,
    val notes: String,
    val geometry: List<TrackpointDto>,
    val topLatitude: Double,
    val bottomLatitude: Double,
    val rightLongitude: Double,
    val leftLongitude: Double,
    val isVisible: Boolean,
    val hasBeenShared: Boolean,
    val trackColor: RGBAColor,
    val weight: LineWeight,
    val style: LineStyle,
    val permissions: MarkupPermissions,
    val lastUpdatedOnServer: Instant?,
)
