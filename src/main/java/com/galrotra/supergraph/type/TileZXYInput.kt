package com.galrotra.supergraph.type

/**
 * The z, x, and y coordinates that define a tile location.
 */
class TileZXYInput {
  /**
   * Zoom level
   */
  var z: Int = 0

  /**
   * Tile location in the x direction
   */
  var x: Int = 0

  /**
   * Tile location in the y direction
   */
  var y: Int = 0

  /**
   * The fields are mutable and default to zero, so changing one after the object is stored as a
   * map key changes its hash.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TileZXYInput) return false

    if (z != other.z) return false
    if (x != other.x) return false
    if (y != other.y) return false

    return true
  }

  /**
   * For example, z=1, x=2, y=3 gives (1*31+2)*31+3 = 1026.
   */
  override fun hashCode(): Int {
    var result = z.hashCode()
    result = 31 * result + x.hashCode()
    result = 31 * result + y.hashCode()
    return result
  }

  override fun toString(): String = "TileZXYInput(z=$z, x=$x, y=$y)"
}
