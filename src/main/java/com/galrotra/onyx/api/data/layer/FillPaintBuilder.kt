/*
 * Collects fill paint properties keyed by style name; color takes a literal string or an
 * expression, while opacity takes only a number literal.
 */
package com.galrotra.onyx.api.data.layer

import com.galrotra.onyx.api.data.expression.Expression

class FillPaintBuilder {
    internal val props: MutableMap<String, Expression> = mutableMapOf()

    fun fillColor(color: String) { props["fill-color"] = Expression.StringLiteral(color) }
    fun fillColor(expr: Expression) { props["fill-color"] = expr }
    fun fillOpacity(opacity: Double) { props["fill-opacity"] = Expression.NumberLiteral(opacity) }
}
