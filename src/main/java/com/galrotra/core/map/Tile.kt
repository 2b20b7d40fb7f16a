package com.galrotra.core.map

/**
 * A object representing a tile of other type of data for rendering onto the map.
 */
data class Tile(
    val tileset: String,
    val coordinates: TileCoordinates,
    val version: Int,
    val data: ByteArray
) {
    // Override is needed for ByteArray content equality
    override fun equals(other: Any?): Boolean {
        // ByteArray equality is by reference, so data is compared by content here.
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as Tile
        if (tileset != other.tileset) return false
        if (coordinates != other.coordinates) return false
        if (version != other.version) return false
        return data.contentEquals(other.data)
    }

    /**
     * Must stay consistent with equals, hence contentHashCode for data.
     */
    override fun hashCode(): Int {
        var result = tileset.hashCode()
        result = 31 * result + coordinates.hashCode()
        result = 31 * result + version
        result = 31 * result + data.contentHashCode()
        return result
    }
}
