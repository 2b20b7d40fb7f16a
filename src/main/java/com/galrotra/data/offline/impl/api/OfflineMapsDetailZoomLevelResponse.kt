/*
 * Deserialized offline-maps detail response holding an area limit and the zoom range of each
 * tileset.
 */
package com.galrotra.data.offline.impl.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OfflineMapsDetailZoomLevelResponse(
    @SerialName("max_area") val maxAreaKms: Float,
    @SerialName("tilesets") val tilesets: List<TilesetZoomLevelResponse>,
)
