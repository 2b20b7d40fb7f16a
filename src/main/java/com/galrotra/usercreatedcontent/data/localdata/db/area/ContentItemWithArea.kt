package com.galrotra.usercreatedcontent.data.localdata.db.area

import androidx.room.ColumnInfo

import com.galrotra.common.color.RGBAColor
import com.galrotra.common.utils.style.LineStyle
import com.galrotra.common.utils.style.LineWeight
import com.galrotra.geometry.ONXPolygon
import com.usercreatedcontent.domain.data.markups.MarkupPermissions

import kotlinx.datetime.Instant

/**
 * Represents a Markup model as persisted in the database, combining data from ContentItemEntity and
 * AreaEntity. This class is designed for use as a Room query result.
 */
class ContentItemWithArea(
    @ColumnInfo("uuid") val uuid: String,
    @ColumnInfo(name = "user_id") val userUUID: String,
    @ColumnInfo(name = "name") val name: String,
    @ColumnInfo(name = "notes") val notes: String,
    @ColumnInfo(name = "geometry") val geometry: ONXPolygon,
    @ColumnInfo(name = "top_latitude") val topLatitude: Double,
    @ColumnInfo(name = "bottom_latitude") val bottomLatitude: Double,
    @ColumnInfo(name = "right_longitude") val rightLongitude: Double,
    @ColumnInfo(name = "left_longitude") val leftLongitude: Double,
    @ColumnInfo(name = "created_at") val createdAt: Instant,
    @ColumnInfo(name = "updated_at") val updatedAt: Instant,
    @ColumnInfo(name = "is_visible") val isVisible: Boolean,
    @ColumnInfo(name = "has_been_shared") val hasBeenShared: Boolean,
    @ColumnInfo(name = "is_on_server") val isOnServer: Boolean,
    @ColumnInfo(name = "deleted") val deleted: Boolean,
    @ColumnInfo(name = "is_ahead_of_server") val isAheadOfServer: Boolean,
    @ColumnInfo("permissions") val permissions: MarkupPermissions,
    @ColumnInfo(name = "line_weight") val weight: LineWeight,
    @ColumnInfo(name = "line_style") val style: LineStyle,
    @ColumnInfo(name = "line_color") val lineColor: RGBAColor,
    @ColumnInfo(name = "fill_color") val fillColor: RGBAColor,
    @ColumnInfo(name = "last_updated_on_server") val lastUpdatedOnServer: Instant?,
)
