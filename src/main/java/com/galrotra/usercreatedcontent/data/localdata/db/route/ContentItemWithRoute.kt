/*
 * Holds one route together with its content item data, the row shape Room fills for the RouteDao
 * queries that join RouteDetails, UserCreatedContentItem and ContentItem. Those queries return
 * only rows whose ContentItem.isDeleted is 0.
 */
package com.galrotra.usercreatedcontent.data.localdata.db.route

import androidx.room.ColumnInfo
import com.galrotra.common.color.RGBAColor
import com.galrotra.common.elevation.data.ElevationProfile
import com.galrotra.common.utils.style.LineStyle
import com.galrotra.common.utils.style.LineWeight
import com.usercreatedcontent.domain.data.markups.MarkupPermissions
import com.usercreatedcontent.domain.data.route.Leg
import kotlinx.datetime.Instant

data class ContentItemWithRoute(

    @ColumnInfo(name = "title") val name: String,
    @ColumnInfo(name = "updatedAt") val updated: Instant,
    @ColumnInfo(name = "createdAt") val created: Instant,
    val isAheadOfServer: Boolean,
    val isOnServer: Boolean,
    @ColumnInfo(name = "isDeleted") val deleted: Boolean,
    @ColumnInfo(name = "contentItemId") val ulid: String,
    @ColumnInfo(name = "user") val userUuid: String,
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
    val elevationProfile: ElevationProfile?,
    val permissions: MarkupPermissions,
    val duration: Double,
    val distance: Double,
    val legs: List<Leg>?
)
