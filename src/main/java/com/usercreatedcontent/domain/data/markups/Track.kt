/*
 * A recorded track of content type TRACK. Its geometry is a list of timed trackpoint records
 * rather than a geometry shape, and toLegacyTrack hands that list straight to the legacy GeoJSON
 * builder. Bounds, sync flags and permissions are held as for the other markups.
 */
package com.usercreatedcontent.domain.data.markups

import com.galrotra.common.color.RGBAColor
import com.galrotra.common.utils.style.LineStyle
import com.galrotra.common.utils.style.LineWeight
import com.galrotra.markups.data.entity.TrackpointDto
import com.usercreatedcontent.domain.data.contentitem.ContentItemType
import com.usercreatedcontent.domain.data.contentitem.UserCreatedContent
import kotlinx.datetime.Instant

/** A recorded track: its timed points, colour and line style. */
data class Track(
    override val contentItemId: String,
    override val name: String,
    override val updatedAt: Instant,
    override val createdAt: Instant,
    override val isAheadOfServer: Boolean,
    override val isOnServer: Boolean,
    override val deleted: Boolean,
    override val userId: String,
    val notes: String,
    val geometry: List<TrackpointDto>,
    val trackColor: RGBAColor,
    val style: LineStyle,
    val weight: LineWeight,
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
     * Fixed by a getter rather than a constructor field, so copy can't change it and equals
     * ignores it.
     */
    override val contentItemType: ContentItemType get() = ContentItemType.TRACK

    /**
     * Same shared defaults as Line; there is no fill colour.
     */
    companion object {
        val DEFAULT_COLOR: RGBAColor = MarkupDefaults.COLOR
        val DEFAULT_STYLE: LineStyle = MarkupDefaults.STYLE
        val DEFAULT_WEIGHT: LineWeight = MarkupDefaults.WEIGHT
    }
}
