/*
 * Holds a tileset name, its zMin and zMax bounds, and an optional version and update instant.
 */
package com.galrotra.data.offline

import kotlinx.datetime.Instant

data class TilesetDownloadSpec(
    val name: String,
    val zMin: Int,
    val zMax: Int,
    val currentVersion: Int? = null,
    val updatedAt: Instant? = null
)
