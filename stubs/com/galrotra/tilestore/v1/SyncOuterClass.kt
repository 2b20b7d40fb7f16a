// Stands in for the tile store's generated protobuf messages (com.galrotra.tilestore.v1, sync.proto; the .proto and
// its generated classes are not in the tree): the check and update requests and their responses, with the builders and
// fields the tile repository uses. SyncGrpcKt's stand-in stub carries them to the tile store as JSON.
package com.galrotra.tilestore.v1

import com.google.protobuf.ByteString
import com.google.protobuf.Timestamp

class SyncOuterClass private constructor() {

    class TilesetInfo(val tileset: String, val zMin: Int, val zMax: Int, val fromVersion: Int, val lastUpdated: Timestamp?) {
        class Builder internal constructor() {
            private var tileset = ""
            private var zMin = 0
            private var zMax = 0
            private var fromVersion = 0
            private var lastUpdated: Timestamp? = null
            fun setTileset(value: String) = apply { tileset = value }
            fun setZMin(value: Int) = apply { zMin = value }
            fun setZMax(value: Int) = apply { zMax = value }
            fun setFromVersion(value: Int) = apply { fromVersion = value }
            fun setLastUpdated(value: Timestamp) = apply { lastUpdated = value }
            fun build() = TilesetInfo(tileset, zMin, zMax, fromVersion, lastUpdated)
        }

        companion object {
            @JvmStatic fun newBuilder() = Builder()
        }
    }

    class CheckTilesetForUpdatesRequest(val tilesetInfoList: List<TilesetInfo>, val region: String) {
        class Builder internal constructor() {
            private val infos = mutableListOf<TilesetInfo>()
            private var region = ""
            fun addAllTilesetInfo(values: Iterable<TilesetInfo>) = apply { infos += values }
            fun setRegion(value: String) = apply { region = value }
            fun build() = CheckTilesetForUpdatesRequest(infos.toList(), region)
        }

        companion object {
            @JvmStatic fun newBuilder() = Builder()
        }
    }

    /** One tileset's newest version over the region, with its tile count and their size. */
    class TilesetUpdateInfo(val tileset: String, val toVersion: Int, val sizeInBytes: Long, val total: Int)

    class CheckTilesetForUpdatesResponse(val tilesetUpdateInfoList: List<TilesetUpdateInfo>)

    class UpdateTilesetRequest(
        val region: String, val tileset: String, val zMin: Int, val zMax: Int, val fromVersion: Int,
        val cursor: String?, val lastUpdated: Timestamp?,
    ) {
        class Builder internal constructor() {
            private var region = ""
            private var tileset = ""
            private var zMin = 0
            private var zMax = 0
            private var fromVersion = 0
            private var cursor: String? = null
            private var lastUpdated: Timestamp? = null
            fun setRegion(value: String) = apply { region = value }
            fun setTileset(value: String) = apply { tileset = value }
            fun setZMin(value: Int) = apply { zMin = value }
            fun setZMax(value: Int) = apply { zMax = value }
            fun setFromVersion(value: Int) = apply { fromVersion = value }
            fun setCursor(value: String) = apply { cursor = value }
            fun setLastUpdated(value: Timestamp) = apply { lastUpdated = value }
            fun build() = UpdateTilesetRequest(region, tileset, zMin, zMax, fromVersion, cursor, lastUpdated)
        }

        companion object {
            @JvmStatic fun newBuilder() = Builder()
        }
    }

    class TileId(val z: Int, val x: Int, val y: Int)

    class Tile(val id: TileId, val version: Int, val data: ByteString)

    /** One tile of an update stream, the cursor to resume after it and the stream's tile count. */
    class UpdateTilesetResponse(val tile: Tile, val cursor: String, val total: Int, val serializedSize: Int)
}
