/*
 * Configures Mapbox line and fill layers for markups from per-feature properties. Each line
 * variant starts from lineProperties, which reads the width from weight and the color from a color
 * array. The variants then add dashes or override the width and color. areaProperties reads
 * fill_color as an RGBA array. Each function casts its layer, so passing the wrong layer type
 * throws ClassCastException.
 */
package com.galrotra.galrotra.map.mapbox

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.generated.FillLayer
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import com.mapbox.maps.extension.style.layers.properties.generated.LineCap
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin
import com.galrotra.markups.data.entity.Line

object MbMarkupStyleProperties {

    fun lineProperties(layer: Layer) {
        layer as LineLayer

        val hasColorExpression = Expression.has("color")
        // A weight of thin maps to 2 and normal maps to 4; any other or missing value maps to 6.
        layer.lineWidth(
            Expression.match(
                Expression.get("weight"),
                Expression.literal("thin"),
                Expression.literal(2.0),
                Expression.literal("normal"),
                Expression.literal(4.0),
                Expression.literal(6.0)
            )
        )
        // The first three elements of the color array become red, green and blue; features without
        // color use the default line color.
        layer.lineColor(
            Expression.switchCase(
                hasColorExpression,
                Expression.rgb(
                    Expression.at(0.0, Expression.get("color")),
                    Expression.at(1.0, Expression.get("color")),
                    Expression.at(2.0, Expression.get("color"))
                ),
                Expression.literal(Line.DEFAULT_COLOR.toMapboxLiteral())
            )
        )
        layer.lineJoin(LineJoin.ROUND)
    }

    fun dashedLineProperties(layer: Layer) {
        layer as LineLayer
        lineProperties(layer)
        // Dash lengths are in line widths, so a 6-wide line gets 21-unit dashes with 6-unit gaps.
        layer.lineDasharray(listOf(3.5, 1.0))
    }

    fun dottedLineProperties(layer: Layer) {
        layer as LineLayer
        lineProperties(layer)
        // A very short dash drawn with round caps shows as a dot, with dots 2.5 line widths apart.
        layer.lineDasharray(listOf(0.2, 2.5))
        layer.lineCap(LineCap.ROUND)
    }

    fun solidOutlineProperties(layer: Layer) {
        layer as LineLayer
        lineProperties(layer)
        // Replaces the width set by lineProperties with one that is 2 larger for each weight: 4, 6
        // or 8.
        layer.lineWidth(
            Expression.match(
                Expression.get("weight"),
                Expression.literal("thin"),
                Expression.literal(4L),
                Expression.literal("normal"),
                Expression.literal(6L),
                Expression.literal(8L)
            )
        )
        // Overrides the color with fixed white, ignoring any color property.
        layer.lineColor(
            Expression.rgb(
                Expression.literal(255L),
                Expression.literal(255L),
                Expression.literal(255L)
            )
        )
        layer.lineJoin(LineJoin.ROUND)
    }

    fun areaProperties(layer: Layer) {
        layer as FillLayer
        // fill_color is read as red, green, blue and alpha at indices 0–3; features without it get
        // a fixed translucent fallback.
        val hasFillColorExpression = Expression.has("fill_color")
        val redExpression = Expression.at(Expression.literal(COLOR_INDEX_RED), Expression.get("fill_color"))
        val greenExpression = Expression.at(Expression.literal(COLOR_INDEX_GREEN), Expression.get("fill_color"))
        val blueExpression = Expression.at(Expression.literal(COLOR_INDEX_BLUE), Expression.get("fill_color"))
        val alphaExpression = Expression.at(Expression.literal(COLOR_INDEX_ALPHA), Expression.get("fill_color"))
        val fillColorExpression = Expression.rgba(
            redExpression,
            greenExpression,
            blueExpression,
            alphaExpression
        )
        layer.fillColor(
            Expression.switchCase(
                hasFillColorExpression,
                fillColorExpression,
                Expression.rgba(
                    Expression.literal(74L),
                    Expression.literal(144L),
                    Expression.literal(226L),
                    Expression.literal(0.2509804)
                )
            )
        )
    }

    private const val COLOR_INDEX_RED = 0L
    private const val COLOR_INDEX_GREEN = 1L
    private const val COLOR_INDEX_BLUE = 2L
    private const val COLOR_INDEX_ALPHA = 3L
}
