/*
 * A route record that implements UserCreatedContent. Beside the shared fields, it holds the
 * drawing style, totals, an optional elevation profile and the per-leg routing data. Unlike the
 * markups, its contentItemType is a constructor parameter defaulting to ROUTE, so it can be set to
 * another value and does take part in equals and copy.
 */
package com.usercreatedcontent.domain.data.route

import com.galrotra.common.color.RGBAColor
import com.galrotra.common.elevation.data.ElevationProfile
import com.galrotra.common.utils.style.LineStyle
import com.galrotra.common.utils.style.LineWeight
import com.usercreatedcontent.domain.data.contentitem.ContentItemType
import com.usercreatedcontent.domain.data.contentitem.UserCreatedContent
import com.usercreatedcontent.domain.data.markups.MarkupPermission
import com.usercreatedcontent.domain.data.markups.MarkupPermissions
import kotlinx.datetime.Instant

/**
 * A planned route. [geometry] is a precision-5 encoded polyline, [distance] in meters, [duration]
 * in seconds; [sharedUserId] is the sharer's id for a route received from someone else.
 */
data class Route(
    override val name: String,
    override val updatedAt: Instant,
    override val createdAt: Instant,
    override val contentItemType: ContentItemType = ContentItemType.ROUTE,
    override val isAheadOfServer: Boolean,
    override val isOnServer: Boolean,
    override val deleted: Boolean,
    override val contentItemId: String,
    override val userId: String,
    val sharedUserId: String? = null,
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
    val duration: Double,
    val elevationProfile: ElevationProfile? = null,
    val permissions: MarkupPermissions,
    val distance: Double,
    val legs: List<Leg>,
) : UserCreatedContent {
    /**
     * True only when COPY is in the list: an empty permissions list gives false, and duplicates
     * change nothing.
     */
    fun hasCopyPermission(): Boolean = MarkupPermission.COPY in permissions.permissions

    /**
     * These are the route's own constants, with the same values as the markup defaults. They do
     * not read MarkupDefaults, so changing one leaves the other as it is.
     */
    companion object {
        val DEFAULT_COLOR: RGBAColor = RGBAColor.RED
        val DEFAULT_STYLE: LineStyle = LineStyle.SOLID
        val DEFAULT_WEIGHT: LineWeight = LineWeight.NORMAL
    }
}
