/*
 * Collects symbol-layer paint settings as entries from property name to Expression, in the same
 * way as the layout builder. Each setter overwrites one key, plain values become literal
 * expressions, and only textColor also accepts an Expression.
 */
package com.galrotra.onyx.api.data.layer

import com.galrotra.onyx.api.data.expression.Expression
import com.galrotra.onyx.api.data.expression.Expression.NumberLiteral
import com.galrotra.onyx.api.data.expression.Expression.StringLiteral

class SymbolPaintBuilder {
    internal val props = mutableMapOf<String, Expression>()

    fun textColor(color: String) {
        props["text-color"] = StringLiteral(color)
    }

    fun textColor(expr: Expression) {
        props["text-color"] = expr
    }

    fun textHaloColor(color: String) {
        props["text-halo-color"] = StringLiteral(color)
    }

    fun textHaloWidth(width: Double) {
        props["text-halo-width"] = NumberLiteral(width)
    }

    fun textHaloBlur(blur: Double) {
        props["text-halo-blur"] = NumberLiteral(blur)
    }
}
