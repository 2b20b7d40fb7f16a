package com.galrotra.usercreatedcontent.data.localdata.db.line

import com.galrotra.common.color.RGBAColor
import com.galrotra.common.utils.style.LineStyle
import com.galrotra.common.utils.style.LineWeight
import com.galrotra.geometry.ONXLineString
import com.usercreatedcontent.domain.data.markups.MarkupPermissions
import kotlinx.datetime.Instant

/** A line row joined with its content_item row. */
data class ContentItemWithLine(
    val uuid: String,
    val userUUID: String,
    val name: String,
    val notes: String,
    val geometry: ONXLineString,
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
    val lineColor: RGBAColor,
    val lastUpdatedOnServer: Instant?,
)
