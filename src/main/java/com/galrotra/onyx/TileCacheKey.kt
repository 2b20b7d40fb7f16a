/*
 * Pairs a source name with a tile id as a hashable key. tileId always returns null here and source
 * is only settable inside the class, so keys compare by source alone.
 */
package com.galrotra.onyx

class TileCacheKey {
    var source: String? = null
        private set
    val tileId: TileId?
        get() = null

    override fun hashCode(): Int {
        return 31 * source.hashCode() + tileId.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TileCacheKey) return false

        return source == other.source && tileId == other.tileId
    }

    override fun toString(): String {
        return "'$source' : ( $tileId )"
    }
}
