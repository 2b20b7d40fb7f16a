/*
 * Settings for one detail level as returned by getAllOfflineMapDetailLevels: the level's name, its
 * maximum area and its tilesets.
 */
package com.galrotra.data.offline.impl.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OfflineMapDetailResponse(
    @SerialName("detail_level")
    val detailLevel: String,
    @SerialName("max_area")
    val maxAreaKMs: Float,
    @SerialName("tilesets")
    val tilesets: List<TilesetZoomLevelResponse>
)
