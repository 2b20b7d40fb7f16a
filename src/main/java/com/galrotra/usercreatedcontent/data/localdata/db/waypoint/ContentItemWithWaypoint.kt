/*
 * Flat result of joining a content item row with its waypoint row. It pairs shared item metadata
 * such as sync flags, soft-delete state and visibility with the waypoint's geometry, bounds,
 * color, icon and wind data, and the WaypointDao read queries return it.
 */
package com.galrotra.usercreatedcontent.data.localdata.db.waypoint

import com.galrotra.common.color.RGBAColor
import com.galrotra.geometry.ONXPoint
import com.usercreatedcontent.domain.data.markups.MarkupPermissions
import com.usercreatedcontent.domain.data.wind.WindConditionData
import com.usercreatedcontent.domain.data.wind.WindRadius
import com.usercreatedcontent.domain.data.wind.WindSettings
import kotlinx.datetime.Instant

/**
 * Room fills these properties from result columns of the same name. notes, color, server time,
 * wind and radius may be null, while windConditions must always be present.
 */
data class ContentItemWithWaypoint(
    val uuid: String,
    val name: String,
    val updatedAt: Instant,
    val createdAt: Instant,
    val isAheadOfServer: Boolean,
    val isOnServer: Boolean,
    val deleted: Boolean,
    val userUUID: String,
    val hasBeenShared: Boolean,
    val notes: String?,
    val isVisible: Boolean,
    val geometry: ONXPoint,
    val topLatitude: Double,
    val bottomLatitude: Double,
    val rightLongitude: Double,
    val leftLongitude: Double,
    val waypointColor: RGBAColor?,
    val permissions: MarkupPermissions,
    val lastUpdatedOnServer: Instant?,
    val icon: String,
    val wind: WindSettings?,
    val radius: WindRadius?,
    val windConditions: WindConditionData,
)
