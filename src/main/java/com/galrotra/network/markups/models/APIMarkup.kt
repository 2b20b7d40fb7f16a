package com.galrotra.network.markups.models

import com.galrotra.common.color.RGBAColor
import com.galrotra.common.migration.MarkupType
import com.galrotra.network.markups.serializers.RGBAColorSerializer
import com.usercreatedcontent.domain.data.markups.MarkupPermission
import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * A markup (waypoint, line, area or track) as the markups API sends and receives it. [uuid] is
 * the server's id and is left null on writes, which carry the local [contentItemId] instead; the
 * shape and style live in the GeoJSON feature [geoJson].
 */
@Serializable
data class APIMarkup(
    val uuid: String? = null,
    @SerialName("content_item_id") val contentItemId: String? = null,
    val owner: APIOwner? = null,
    val name: String = "",
    val notes: String? = null,
    @Serializable(with = RGBAColorSerializer::class) val color: RGBAColor? = null,
    val created: Instant,
    val updated: Instant,
    @SerialName("last_synced") val lastSynced: Instant? = null,
    @SerialName("geojson") val geoJson: JsonObject,
    @SerialName("type") val featureType: MarkupType,
    @SerialName("has_active_shares") val hasActiveShares: Boolean = false,
    val attachments: APIAttachments? = null,
    val permissions: List<MarkupPermission>? = null,
)
