package com.galrotra.usercreatedcontent.data.localdata.db.line

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.galrotra.common.color.RGBAColor
import com.galrotra.common.utils.style.LineStyle
import com.galrotra.common.utils.style.LineWeight
import com.galrotra.geometry.ONXLineString
import com.usercreatedcontent.domain.data.markups.MarkupPermissions
import kotlinx.datetime.Instant

/** The line-specific columns of a line; [uuid] is the content_item_id of its content_item row. */
@Entity(tableName = "line")
data class LineEntity(
    @PrimaryKey @ColumnInfo("uuid") val uuid: String,
    @ColumnInfo("user_uuid") val userUUID: String,
    @ColumnInfo("notes") val notes: String,
    @ColumnInfo("geometry") val geometry: ONXLineString,
    @ColumnInfo("top_latitude") val topLatitude: Double,
    @ColumnInfo("bottom_latitude") val bottomLatitude: Double,
    @ColumnInfo("right_longitude") val rightLongitude: Double,
    @ColumnInfo("left_longitude") val leftLongitude: Double,
    @ColumnInfo("is_visible") val isVisible: Boolean,
    @ColumnInfo("has_been_shared") val hasBeenShared: Boolean,
    @ColumnInfo("line_color") val lineColor: RGBAColor,
    @ColumnInfo("weight") val weight: LineWeight,
    @ColumnInfo("style") val style: LineStyle,
    @ColumnInfo("permissions") val permissions: MarkupPermissions,
    @ColumnInfo("last_updated_on_server") val lastUpdatedOnServer: Instant?,
)
