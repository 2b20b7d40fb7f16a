/*
 * Serializable RGBA color whose constructor rejects any channel outside 0..255, with alpha
 * defaulting to fully opaque. A companion holds named presets, equality and hashing compare all
 * four channels, and a top-level extension packs a color into an Android ARGB int. A hex pattern
 * accepting 6 or 8 digits is declared alongside.
 */
package com.galrotra.core.ui.color

import kotlinx.serialization.Serializable

/**
 * Represents a color.
 * Each of the channels ([red], [green], [blue], [alpha]) are represented as integers between 0 and 255 inclusive.
 */
@Serializable
class Color(val red: Int, val green: Int, val blue: Int, val alpha: Int = 0xFF) {
  /**
   * Channels are checked in order, so the first one out of range throws IllegalArgumentException,
   * for example Color(256, 0, 0) fails on red.
   */
  init {
    require(red in VALID_RANGE) { "Red value must be in ${VALID_RANGE.first}..${VALID_RANGE.last} but was $red" }
    require(green in VALID_RANGE) { "Green value must be in ${VALID_RANGE.first}..${VALID_RANGE.last} but was $green" }
    require(blue in VALID_RANGE) { "Blue value must be in ${VALID_RANGE.first}..${VALID_RANGE.last} but was $blue" }
    require(alpha in VALID_RANGE) { "Alpha value must be in ${VALID_RANGE.first}..${VALID_RANGE.last} but was $alpha" }
  }

  companion object {
    /**
     * Presets are opaque except NONE and TRANSPARENT, which have all channels zero and so compare
     * equal.
     */
    val ORANGE = Color(0xFF, 0x33, 0x00)
    val CYAN = Color(0, 0xFF, 0xFF)
    val BLUE = Color(0x08, 0x7A, 0xFF)
    val BLACK = Color(0, 0, 0)
    val WHITE = Color(0xFF, 0xFF, 0xFF)
    val PURPLE = Color(0x80, 0, 0x80)
    val YELLOW = Color(0xFF, 0xFF, 0x00)
    val RED = Color(0xFF, 0x00, 0x00)
    val BROWN = Color(0x8B, 0x45, 0x13)
    val PINK = Color(0xFF, 0x00, 0xFF)
    val GREEN = Color(0x84, 0xD4, 0)
    val GRAY = Color(0x7F, 0x7F, 0x7F)
    val NONE = Color(0, 0, 0, 0)
    val TRANSPARENT = Color(0, 0, 0, 0)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Color) return false

    if (red != other.red) return false
    if (green != other.green) return false
    if (blue != other.blue) return false
    if (alpha != other.alpha) return false

    return true
  }

  /**
   * Channels are folded with multiplier 31 in the same order equals compares them, keeping equal
   * colors on equal hashes.
   */
  override fun hashCode(): Int {
    var result = red
    result = 31 * result + green
    result = 31 * result + blue
    result = 31 * result + alpha
    return result
  }

  override fun toString(): String {
    return "Color(red=$red, green=$green, blue=$blue, alpha=$alpha)"
  }
}

// Matches hexadecimal color strings, 6 or 8 digits long, optionally
// prefixed with a '#' character.
internal val HEX_REGEX = Regex("^#?[0-9a-fA-F]{6}([0-9a-fA-F]{2})?$")
internal val VALID_RANGE = 0..255
/**
 * Android's argb takes alpha first, so Color(0xFF, 0, 0) becomes 0xFFFF0000, a negative signed
 * Int.
 */
fun Color.toAndroidColor(): Int = android.graphics.Color.argb(alpha, red, green, blue)
