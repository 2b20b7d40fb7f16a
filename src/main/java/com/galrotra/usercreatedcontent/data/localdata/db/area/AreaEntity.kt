/*
 * Maps the area table, with one row per area markup keyed by uuid. Each row holds the polygon,
 * four bound coordinates, visibility, sharing and permission data, line and fill styling, and the
 * last server update time. A foreign key to ContentItemEntity is declared with CASCADE on delete.
 */
package com.galrotra.usercreatedcontent.data.localdata.db.area

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

import com.galrotra.common.color.RGBAColor
import com.galrotra.common.utils.style.LineStyle
import com.galrotra.common.utils.style.LineWeight
import com.galrotra.geometry.ONXPolygon
import com.galrotra.usercreatedcontent.data.localdata.db.contentitem.ContentItemEntity
import com.usercreatedcontent.domain.data.markups.MarkupPermissions

import kotlinx.datetime.Instant

@Entity(
    tableName = "area",
    foreignKeys = [
        ForeignKey(
            entity = ContentItemEntity::class,
            parentColumns = arrayOf("content_item_id"),
            childColumns = arrayOf("uuid"),
            onDelete = ForeignKey.CASCADE,
        ),
    ],
)
/**
 * Non-primitive column types such as ONXPolygon, RGBAColor, LineWeight, LineStyle,
 * MarkupPermissions and Instant are stored through the database's registered type converters.
 * lastUpdatedOnServer is the only nullable column.
 */
class AreaEntity(
    @PrimaryKey @ColumnInfo(name = "uuid") val uuid: String,
    @ColumnInfo(name = "user_uuid") val userUUID: String,
    @ColumnInfo("notes") val notes: String,
    @ColumnInfo("geometry") val geometry: ONXPolygon,
    @ColumnInfo("top_latitude") val topLatitude: Double,
    @ColumnInfo("bottom_latitude") val bottomLatitude: Double,
    @ColumnInfo("right_longitude") val rightLongitude: Double,
    @ColumnInfo("left_longitude") val leftLongitude: Double,
    @ColumnInfo("is_visible") val isVisible: Boolean,
    @ColumnInfo("has_been_shared") val hasBeenShared: Boolean,
    @ColumnInfo("permissions") val permissions: MarkupPermissions,
    @ColumnInfo("weight") val weight: LineWeight,
    @ColumnInfo("style") val style: LineStyle,
    @ColumnInfo("line_color") val lineColor: RGBAColor,
    @ColumnInfo("fill_color") val fillColor: RGBAColor,
    @ColumnInfo("last_updated_on_server") val lastUpdatedOnServer: Instant?,
)
