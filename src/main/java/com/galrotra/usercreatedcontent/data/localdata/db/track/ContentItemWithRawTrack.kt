/*
 * Immutable record of one content item with its raw track: a geometry string that may be null,
 * creation and update instants, visibility, sharing and sync flags, and line styling.
 */
package com.galrotra.usercreatedcontent.data.localdata.db.track

import com.galrotra.common.color.RGBAColor
import com.galrotra.common.utils.style.LineStyle
import com.galrotra.common.utils.style.LineWeight
import com.usercreatedcontent.domain.data.markups.MarkupPermissions
import kotlinx.datetime.Instant

/**
 * The four Boolean flags and the nullable lastUpdatedOnServer are separate fields, so nothing here
 * forces any combination of them; a sync state is changed by copying with new values.
 */
data class ContentItemWithRawTrack(
    val uuid: String,
    val userUUID: String,
    val name: String,
    val notes: String,
    val geometry: String?,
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
