/*
 * Zoom range of one tileset, with the JSON key "id" mapped to tileset.
 */
package com.galrotra.data.offline.impl.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TilesetZoomLevelResponse(
    @SerialName("id") val tileset: String,
    @SerialName("z_max") val zMax: Int,
    @SerialName("z_min") val zMin: Int,
)
