package com.galrotra.usercreatedcontent.data.localdata.db.track

import com.galrotra.common.color.RGBAColor
import com.galrotra.common.utils.style.LineStyle
import com.galrotra.common.utils.style.LineWeight
import com.galrotra.markups.data.entity.TrackpointDto
import com.usercreatedcontent.domain.data.markups.MarkupPermissions
import kotlinx.datetime.Instant

/**
 * Represents a track content item with full track geometry data (can be large).
 * Used by DAO for track retrieval operations.
 */
data class ContentItemWithTrack(
    val uuid: String,
    val userUUID: String,
    val name: String,
    val notes: String,
    val geometry: List<TrackpointDto>,
    val topLatitude: Double,
    val bottomLatitude: Double,
    val rightLongitude: Double,
    val leftLongitude: Double,
    val created: Instant,
    val updated: Instant,
    val isVisible: Boolean,
    val hasBeenShared: Boolean,
    val isOnServer: Boolean,
    val isDeleted: Boolean,
    val isAheadOfServer: Boolean,
    val permissions: MarkupPermissions,
    val weight: LineWeight,
    val style: LineStyle,
    val trackColor: RGBAColor,
    val lastUpdatedOnServer: Instant?
)
