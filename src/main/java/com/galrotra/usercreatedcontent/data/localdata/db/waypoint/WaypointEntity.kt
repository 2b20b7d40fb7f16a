/*
 * Holds one waypoint as an immutable value record: point geometry with a stored latitude/longitude
 * box, owner and sharing flags, display settings, permissions, server update time and wind data.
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
 * The four edge fields are stored apart from geometry, so nothing here keeps them consistent with
 * it; unlike radius and wind, windConditions can never be null.
 */
data class WaypointEntity(
    val uuid: String,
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
    val radius: WindRadius?,
    val wind: WindSettings?,
    val icon: String,
    val windConditions: WindConditionData
)
