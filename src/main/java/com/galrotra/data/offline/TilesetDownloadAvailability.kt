/*
 * Pairs a tileset spec with an offered version, estimated size and tile count.
 */
package com.galrotra.data.offline

import com.galrotra.core.measurement.bytes.Bytes

data class TilesetDownloadAvailability(
    val spec: TilesetDownloadSpec,
    val updateVersion: Int,
    val estimatedSize: Bytes,
    val estimatedTileCount: Int
) {
    /**
     * A null current version gives false; for example, current 3 with update 5 gives true, and
     * current 5 gives false.
     */
    val isUpdate
        get() = spec.currentVersion?.let { it < updateVersion } == true
}
