/*
 * Collects circle paint properties under their style keys, wrapping plain numbers and strings as
 * literal expressions or storing a given expression as is; the owning layer builder reads props
 * after the block has run.
 */
package com.galrotra.onyx.api.data.layer

import com.galrotra.onyx.api.data.expression.Expression

class CirclePaintBuilder {
    /**
     * One value per key, so calling a setter again for the same property replaces the earlier
     * value.
     */
    internal val props: MutableMap<String, Expression> = mutableMapOf()

    fun circleRadius(radius: Double) { props["circle-radius"] = Expression.NumberLiteral(radius) }
    fun circleRadius(expr: Expression) { props["circle-radius"] = expr }

    fun circleColor(color: String) { props["circle-color"] = Expression.StringLiteral(color) }
    fun circleColor(expr: Expression) { props["circle-color"] = expr }

    fun circleStrokeWidth(width: Double) { props["circle-stroke-width"] = Expression.NumberLiteral(width) }

    fun circleStrokeColor(color: String) { props["circle-stroke-color"] = Expression.StringLiteral(color) }
    fun circleStrokeColor(expr: Expression) { props["circle-stroke-color"] = expr }
}
