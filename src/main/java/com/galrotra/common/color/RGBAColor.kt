package com.galrotra.common.color

import android.graphics.Color as AndroidColor
import java.util.Locale

/**
 * A color as four channels, each 0..255. Alpha can also be given or read as a fraction 0..1, the
 * form the server and map styles use.
 */
data class RGBAColor(val red: Int = 0, val green: Int = 0, val blue: Int = 0, val alpha: Int = 0) {

    /** Alpha as a fraction: 0.5 becomes 128 (rounded). */
    constructor(red: Int, green: Int, blue: Int, alpha: Float) :
        this(red, green, blue, Math.round(alpha.coerceIn(0f, 1f) * 255))

    /** From a packed RGB int and an alpha 0..255 (AppWaypoints' default colours are given so). */
    constructor(rgb: Int, alpha: Int) : this(rgb shr 16 and 0xFF, rgb shr 8 and 0xFF, rgb and 0xFF, alpha)

    /** From a packed Android ARGB int. */
    constructor(androidColor: Int) : this(
        AndroidColor.red(androidColor), AndroidColor.green(androidColor),
        AndroidColor.blue(androidColor), AndroidColor.alpha(androidColor),
    )

    fun alphaAsFloat(): Float = alpha / 255f

    fun toAndroidColor(): Int = AndroidColor.argb(alpha, red, green, blue)

    /** "rgba(r, g, b, a)" with alpha as a fraction, the form Mapbox expressions take. */
    fun toMapboxLiteral(): String = "rgba($red, $green, $blue, ${alphaAsFloat()})"

    /** "rgba(r,g,b,a)", the form the server sends and [fromServerString] reads. */
    fun toServerString(): String = "rgba($red,$green,$blue,${alphaAsFloat()})"

    /** "#RRGGBB", or "#RRGGBBAA" when not fully opaque; null when a channel is out of range. */
    fun toRGBHexString(): String? {
        if (listOf(red, green, blue, alpha).any { it !in 0..255 }) return null
        val rgb = String.format(Locale.US, "#%02X%02X%02X", red, green, blue)
        return if (alpha == 255) rgb else rgb + String.format(Locale.US, "%02X", alpha)
    }

    companion object {
        val BLACK = RGBAColor(0, 0, 0, 255)
        val WHITE = RGBAColor(255, 255, 255, 255)
        val RED = RGBAColor(255, 0, 0, 255)
        val GREEN = RGBAColor(0x84, 0xD4, 0, 255)
        val GRAY = RGBAColor(0x7F, 0x7F, 0x7F, 255)
        val PINK = RGBAColor(255, 0, 255, 255)
        val PURPLE = RGBAColor(0x80, 0, 0x80, 255)

        private val RGBA_PATTERN =
            Regex("""rgba?\(\s*(\d{1,3})\s*,\s*(\d{1,3})\s*,\s*(\d{1,3})\s*(?:,\s*([0-9]*\.?[0-9]+)\s*)?\)""")

        /**
         * Reads "rgba(r,g,b,a)" / "rgb(r,g,b)" (alpha as a fraction) or a hex string; anything
         * else, the empty string included, gives null.
         */
        fun fromServerString(value: String): RGBAColor? {
            val match = RGBA_PATTERN.matchEntire(value.trim()) ?: return parseRGBHexString(value)
            val (r, g, b, a) = match.destructured
            val channels = listOf(r, g, b).map { it.toInt() }
            if (channels.any { it > 255 }) return null
            return RGBAColor(channels[0], channels[1], channels[2], a.toFloatOrNull() ?: 1f)
        }

        /** Reads "#RRGGBB" or "#RRGGBBAA" (the leading # optional); anything else, null included, gives null. */
        fun parseRGBHexString(value: String?): RGBAColor? {
            val hex = value?.trim()?.removePrefix("#") ?: return null
            if (hex.length != 6 && hex.length != 8) return null
            val channels = hex.chunked(2).map { it.toIntOrNull(16) ?: return null }
            return RGBAColor(channels[0], channels[1], channels[2], channels.getOrElse(3) { 255 })
        }
    }
}
