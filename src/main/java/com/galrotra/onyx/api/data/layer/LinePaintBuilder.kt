/*
 * Collects line paint properties; numbers and strings become literal expressions, while the
 * expression overloads store the given expression unchanged.
 */
package com.galrotra.onyx.api.data.layer

import com.galrotra.onyx.api.data.expression.Expression

class LinePaintBuilder {
    internal val props: MutableMap<String, Expression> = mutableMapOf()

    fun lineColor(color: String) { props["line-color"] = Expression.StringLiteral(color) }
    fun lineColor(expr: Expression) { props["line-color"] = expr }
    fun lineWidth(width: Double) { props["line-width"] = Expression.NumberLiteral(width) }
    fun lineWidth(expr: Expression) { props["line-width"] = expr }
    /**
     * Each dash length becomes a number literal inside an array literal, e.g. (2.0, 1.0) gives an
     * array of two number literals; with no arguments the array is empty.
     */
    fun lineDasharray(vararg dashes: Double) {
        props["line-dasharray"] = Expression.ArrayLiteral(dashes.map { Expression.NumberLiteral(it) })
    }
}
