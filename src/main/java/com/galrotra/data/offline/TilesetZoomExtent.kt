/*
 * Pairs a tileset name with zMax then zMin, the reverse of TilesetDownloadSpec's order.
 */
package com.galrotra.data.offline

data class TilesetZoomExtent(
    val name: String,
    val zMax: Int,
    val zMin: Int
)
