@file:JvmName("ColorKt")

package com.galrotra.core.ui.color

// Matches hexadecimal color strings, 6 or 8 digits long, optionally
// prefixed with a '#' character.
internal val HEX_REGEX = Regex("^#?[0-9a-fA-F]{6}([0-9a-fA-F]{2})?$")
internal val VALID_RANGE = 0..255
/**
 * argb takes alpha first, so ORANGE packs to 0xFFFF3300.
 */
fun Color.toAndroidColor(): Int = android.graphics.Color.argb(alpha, red, green, blue)
