package com.galrotra.markups.data.entity

import com.galrotra.common.color.RGBAColor
import com.galrotra.common.utils.style.LineStyle
import com.galrotra.common.utils.style.LineWeight

/** A markup drawn as a line (line, track, route) or a polygon (area), with its line styling. */
abstract class MultiPointMarkup : Markup() {
    /** The line colour. */
    abstract val color: RGBAColor
    abstract val fillColor: RGBAColor
    abstract val style: LineStyle
    abstract val weight: LineWeight

    companion object : MarkupGeoJsonReader() {
        /** The line colour at a quarter opacity, used where a markup has no fill of its own. */
        val DEFAULT_FILL_COLOR: RGBAColor = RGBAColor(255, 0, 0, 64)
        val DEFAULT_COLOR: RGBAColor = RGBAColor.RED
    }
}
