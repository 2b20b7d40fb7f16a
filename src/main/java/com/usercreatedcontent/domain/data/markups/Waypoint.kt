/*
 * A point markup of content type WAYPOINT. Unlike the line markups, its notes and colour may be
 * null and it has no style defaults. The wind radius and settings are optional, and the wind
 * reading defaults to an empty WindConditionData with both values null. toLegacyWaypoint fills
 * each absent wind part with a legacy default.
 */
package com.usercreatedcontent.domain.data.markups

import com.galrotra.common.color.RGBAColor
import com.galrotra.geometry.ONXPoint
import com.usercreatedcontent.domain.data.contentitem.ContentItemType
import com.usercreatedcontent.domain.data.contentitem.UserCreatedContent
import com.usercreatedcontent.domain.data.wind.WindConditionData
import com.usercreatedcontent.domain.data.wind.WindRadius
import com.usercreatedcontent.domain.data.wind.WindSettings
import kotlinx.datetime.Instant

/** A single-point markup with an icon, optional colour, wind tool settings and last fetched wind. */
data class Waypoint(
    override val contentItemId: String,
    override val name: String,
    override val updatedAt: Instant,
    override val createdAt: Instant,
    override val isAheadOfServer: Boolean,
    override val isOnServer: Boolean,
    override val deleted: Boolean,
    override val userId: String,
    val notes: String?,
    val geometry: ONXPoint,
    val icon: String,
    val waypointColor: RGBAColor?,
    val radius: WindRadius?,
    val windSettings: WindSettings?,
    val windConditionData: WindConditionData = WindConditionData(),
    val permissions: MarkupPermissions,
    val hasBeenShared: Boolean,
    val isVisible: Boolean,
    val lastUpdatedOnServer: Instant?,
    val topLatitude: Double,
    val bottomLatitude: Double,
    val rightLongitude: Double,
    val leftLongitude: Double,
) : UserCreatedContent {
    /**
     * A getter, so it never takes part in equals, hashCode or copy and can't differ from WAYPOINT.
     */
    override val contentItemType: ContentItemType get() = ContentItemType.WAYPOINT
}
