/*
 * Collects symbol-layer layout settings into a map from style-property name to Expression. Each
 * setter writes one fixed key and turns plain Kotlin values and enum jsonValue strings into
 * literal expressions. Calling a setter again, or its Expression overload, replaces the earlier
 * value, so the last call for a key wins.
 */
package com.galrotra.onyx.api.data.layer

import com.galrotra.onyx.api.data.expression.Expression
import com.galrotra.onyx.api.data.expression.Expression.ArrayLiteral
import com.galrotra.onyx.api.data.expression.Expression.BooleanLiteral
import com.galrotra.onyx.api.data.expression.Expression.NumberLiteral
import com.galrotra.onyx.api.data.expression.Expression.StringLiteral

class SymbolLayoutBuilder {
    /**
     * Holds only the keys whose setters were called. Because mutableMapOf keeps insertion order,
     * entries stay in first-set order. It is internal, so only this module can read it.
     */
    internal val props = mutableMapOf<String, Expression>()

    /**
     * Enum arguments are stored through their jsonValue string, not their Kotlin name.
     */
    fun symbolPlacement(placement: SymbolPlacement) {
        props["symbol-placement"] = StringLiteral(placement.jsonValue)
    }

    fun iconImage(image: String) {
        props["icon-image"] = StringLiteral(image)
    }

    fun iconImage(expr: Expression) {
        props["icon-image"] = expr
    }

    fun iconSize(expr: Expression) {
        props["icon-size"] = expr
    }

    fun iconPadding(padding: Double) {
        props["icon-padding"] = NumberLiteral(padding)
    }

    fun iconOffset(x: Double, y: Double) {
        // Packs the pair into a two-element array literal; for example, iconOffset(1.0, -2.0)
        // stores [NumberLiteral(1.0), NumberLiteral(-2.0)]. The Expression overload below writes
        // the same key.
        props["icon-offset"] = ArrayLiteral(listOf(NumberLiteral(x), NumberLiteral(y)))
    }

    fun iconOffset(expr: Expression) {
        props["icon-offset"] = expr
    }

    fun iconAnchor(anchor: Anchor) {
        props["icon-anchor"] = StringLiteral(anchor.jsonValue)
    }

    fun iconAllowOverlap(allow: Boolean) {
        props["icon-allow-overlap"] = BooleanLiteral(allow)
    }

    fun iconIgnorePlacement(ignore: Boolean) {
        props["icon-ignore-placement"] = BooleanLiteral(ignore)
    }

    fun textField(text: String) {
        props["text-field"] = StringLiteral(text)
    }

    fun textField(expr: Expression) {
        props["text-field"] = expr
    }

    fun textFont(vararg fonts: String) {
        // Each font name becomes its own string literal, in call order. textFont() with no
        // arguments stores an empty array literal rather than removing the key.
        props["text-font"] = ArrayLiteral(fonts.map { StringLiteral(it) })
    }

    fun textSize(size: Double) {
        props["text-size"] = NumberLiteral(size)
    }

    fun textJustify(justify: TextJustify) {
        props["text-justify"] = StringLiteral(justify.jsonValue)
    }

    fun textAnchor(anchor: TextAnchor) {
        props["text-anchor"] = StringLiteral(anchor.jsonValue)
    }

    fun textRotate(degrees: Double) {
        props["text-rotate"] = NumberLiteral(degrees)
    }

    fun textPadding(padding: Double) {
        props["text-padding"] = NumberLiteral(padding)
    }

    fun textOffset(x: Double, y: Double) {
        props["text-offset"] = ArrayLiteral(listOf(NumberLiteral(x), NumberLiteral(y)))
    }

    fun textAllowOverlap(allow: Boolean) {
        props["text-allow-overlap"] = BooleanLiteral(allow)
    }

    fun textIgnorePlacement(ignore: Boolean) {
        props["text-ignore-placement"] = BooleanLiteral(ignore)
    }

    fun textOptional(optional: Boolean) {
        props["text-optional"] = BooleanLiteral(optional)
    }

    fun visibility(visibility: Visibility) {
        props["visibility"] = StringLiteral(visibility.jsonValue)
    }
}
