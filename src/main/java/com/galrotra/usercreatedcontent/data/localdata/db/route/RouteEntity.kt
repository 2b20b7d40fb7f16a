/*
 * Immutable record of one stored route: owner and optional share identifiers, optional notes,
 * geometry text with four edge coordinates, display colour, style and weight, distance, duration,
 * optional elevation profile, permissions and its legs.
 */
package com.galrotra.usercreatedcontent.data.localdata.db.route

import com.galrotra.common.color.RGBAColor
import com.galrotra.common.elevation.data.ElevationProfile
import com.galrotra.common.utils.style.LineStyle
import com.galrotra.common.utils.style.LineWeight
import com.usercreatedcontent.domain.data.markups.MarkupPermissions
import com.usercreatedcontent.domain.data.route.Leg

/**
 * As a data class, two routes compare equal only when every field matches, including the full legs
 * list, and copy is the way to change a field.
 */
data class RouteEntity(
    val ulid: String,
    val userUuid: String,
    val sharedUserId: String?,
    val notes: String?,
    val geometry: String,
    val topLatitude: Double,
    val bottomLatitude: Double,
    val rightLongitude: Double,
    val leftLongitude: Double,
    val isVisible: Boolean,
    val routeColor: RGBAColor,
    val style: LineStyle,
    val weight: LineWeight,
    val distance: Double,
    val elevationProfile: ElevationProfile?,
    val permissions: MarkupPermissions,
    val duration: Double,
    val legs: List<Leg>
)
