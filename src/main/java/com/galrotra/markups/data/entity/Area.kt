/*
 * A polygon markup. Its outline colour is kept in lineColor and exposed through the shared color
 * property, and its type is fixed to AREA. The companion extends MarkupGeoJsonReader, so
 * Area.extractColor(geoJson) and the other readers work on Area. It also exposes the shared
 * default line colour.
 */
package com.galrotra.markups.data.entity

import com.galrotra.common.color.RGBAColor
import com.galrotra.common.migration.MarkupPermissions
import com.galrotra.common.migration.MarkupType
import com.galrotra.common.utils.style.LineStyle
import com.galrotra.common.utils.style.LineWeight
import com.google.gson.JsonObject
import java.util.Date

/** A polygon; [lineColor] is its outline colour and [fillColor] its inside. */
data class Area(
    override val uuid: String,
    override val userUUID: String,
    override val name: String,
    override val notes: String,
    override val geoJson: JsonObject,
    override val topLatitude: Double,
    override val bottomLatitude: Double,
    override val rightLongitude: Double,
    override val leftLongitude: Double,
    override val created: Date,
    override val updated: Date,
    override val isSelected: Boolean,
    override val hasBeenShared: Boolean,
    override val isOnServer: Boolean,
    override val isDeleted: Boolean,
    override val isAheadOfServer: Boolean,
    override val permissions: MarkupPermissions? = null,
    override val weight: LineWeight = LineWeight.NORMAL,
    override val style: LineStyle = LineStyle.SOLID,
    override val fillColor: RGBAColor = MultiPointMarkup.DEFAULT_FILL_COLOR,
    val lineColor: RGBAColor = MultiPointMarkup.DEFAULT_COLOR,
    override val lastUpdatedOnServer: Date? = null,
) : MultiPointMarkup() {
    /**
     * Computed, not a constructor field, so copy() can't change it and the data-class equals and
     * hashCode ignore it.
     */
    override val type: MarkupType get() = MarkupType.AREA
    /**
     * Mirrors lineColor. Code using MultiPointMarkup.color gets the outline, and changing it means
     * copy(lineColor = ...).
     */
    override val color: RGBAColor get() = lineColor

    companion object : MarkupGeoJsonReader() {
        /**
         * The same value as MultiPointMarkup.DEFAULT_COLOR, reachable as Area.DEFAULT_COLOR.
         */
        val DEFAULT_COLOR: RGBAColor = MultiPointMarkup.DEFAULT_COLOR
    }
}
