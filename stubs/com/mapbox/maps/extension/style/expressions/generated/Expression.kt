/*
 * Stand-in for the Mapbox Maps SDK v10 class com.mapbox.maps.extension.style.expressions.generated.Expression: a style expression, kept as its operator and arguments (or a literal) and written out as JSON; a Value, as in the SDK (a query filter).
 */
package com.mapbox.maps.extension.style.expressions.generated

import com.google.gson.Gson

/**
 * The Value base is built from null here, so an expression's Value contents are empty and its
 * content is reached only through toJson, whereas the SDK builds an Expression's Value from the
 * expression itself.
 */
class Expression private constructor(
    val operator: String?,
    val arguments: List<Any?>,
) : com.mapbox.bindgen.Value(null) {
    /** The expression as style JSON, e.g. ["==", ["get", "markupType"], "TRACK"]. */
    fun toJson(): String = Gson().toJson(toJsonValue())

    private fun toJsonValue(): Any? =
        if (operator == null) arguments.firstOrNull().let { if (it is Expression) it.toJsonValue() else it }
        else listOf(operator) + arguments.map { if (it is Expression) it.toJsonValue() else it }

    override fun equals(other: Any?): Boolean = other is Expression && other.toJson() == toJson()

    override fun hashCode(): Int = toJson().hashCode()

    override fun toString(): String = toJson()

    /** Collects the arguments of one operator. */
    open class ExpressionBuilder(private val operator: String) {
        private val arguments = mutableListOf<Any?>()

        fun addArgument(expression: Expression) = apply { arguments.add(expression) }
        fun literal(value: String) = addArgument(literal(value as Any))
        fun literal(value: Boolean) = addArgument(literal(value as Any))
        fun literal(value: Double) = addArgument(literal(value as Any))
        fun literal(value: Long) = addArgument(literal(value as Any))
        fun literal(value: Float) = addArgument(literal(value.toDouble() as Any))
        fun get(property: String) = addArgument(Expression.get(property))
        fun array(block: ExpressionBuilder.() -> Unit) = addArgument(build("array", block))
        fun match(block: ExpressionBuilder.() -> Unit) = addArgument(build("match", block))
        fun all(block: ExpressionBuilder.() -> Unit) = addArgument(build("all", block))
        fun any(block: ExpressionBuilder.() -> Unit) = addArgument(build("any", block))
        fun eq(block: ExpressionBuilder.() -> Unit) = addArgument(build("==", block))
        fun gt(block: ExpressionBuilder.() -> Unit) = addArgument(build(">", block))
        fun not(block: ExpressionBuilder.() -> Unit) = addArgument(build("!", block))
        fun has(property: String) = addArgument(Expression.has(property))
        fun has(block: ExpressionBuilder.() -> Unit) = addArgument(build("has", block))
        fun gte(block: ExpressionBuilder.() -> Unit) = addArgument(build(">=", block))
        fun lte(block: ExpressionBuilder.() -> Unit) = addArgument(build("<=", block))
        fun toNumber(block: ExpressionBuilder.() -> Unit) = addArgument(build("to-number", block))
        fun toString(block: ExpressionBuilder.() -> Unit) = addArgument(build("to-string", block))
        fun geometryType() = addArgument(Expression("geometry-type", emptyList()))

        fun build(): Expression = Expression(operator, arguments.toList())
    }

    companion object {
        private fun build(operator: String, block: ExpressionBuilder.() -> Unit): Expression =
            ExpressionBuilder(operator).apply(block).build()

        fun literal(value: Any): Expression = Expression(null, listOf(value))

        /** The expression written as style JSON, e.g. ["==", ["get", "class"], "trail"]. */
        fun fromRaw(json: String): Expression = fromJson(com.google.gson.JsonParser.parseString(json))

        /**
         * Malformed text given to fromRaw throws Gson's JsonSyntaxException here, whereas the
         * SDK's fromRaw throws MapboxStyleException.
         */
        private fun fromJson(element: com.google.gson.JsonElement): Expression {
            val array = element.takeIf { it.isJsonArray }?.asJsonArray?.toList().orEmpty()
            val operator = array.firstOrNull()?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isString }?.asString
                ?: return Expression(null, listOf(Gson().fromJson(element, Any::class.java)))
            return Expression(operator, array.drop(1).map { if (it.isJsonArray) fromJson(it) else Gson().fromJson(it, Any::class.java) })
        }
        fun get(property: String): Expression = Expression("get", listOf(property))
        fun all(vararg expressions: Expression): Expression = Expression("all", expressions.toList())
        fun all(block: ExpressionBuilder.() -> Unit): Expression = build("all", block)
        fun any(block: ExpressionBuilder.() -> Unit): Expression = build("any", block)
        fun eq(block: ExpressionBuilder.() -> Unit): Expression = build("==", block)
        fun match(block: ExpressionBuilder.() -> Unit): Expression = build("match", block)
        fun match(vararg expressions: Expression): Expression = Expression("match", expressions.toList())
        fun get(property: String, expression: Expression): Expression = Expression("get", listOf(property, expression))
        fun get(expression: Expression): Expression = Expression("get", listOf(expression))
        fun has(property: String): Expression = Expression("has", listOf(property))
        fun not(expression: Expression): Expression = Expression("!", listOf(expression))
        fun any(vararg expressions: Expression): Expression = Expression("any", expressions.toList())
        fun eq(left: Expression, right: Expression): Expression = Expression("==", listOf(left, right))
        fun neq(left: Expression, right: Expression): Expression = Expression("!=", listOf(left, right))
        fun lt(left: Expression, right: Expression): Expression = Expression("<", listOf(left, right))
        fun gte(left: Expression, right: Expression): Expression = Expression(">=", listOf(left, right))
        fun switchCase(vararg expressions: Expression): Expression = Expression("case", expressions.toList())
        fun switchCase(block: ExpressionBuilder.() -> Unit): Expression = build("case", block)
        fun concat(vararg expressions: Expression): Expression = Expression("concat", expressions.toList())
        fun rgb(vararg expressions: Expression): Expression = Expression("rgb", expressions.toList())
        fun rgba(vararg expressions: Expression): Expression = Expression("rgba", expressions.toList())

        /** An Android colour int as ["rgba", r, g, b, a] (alpha 0..1). */
        fun color(color: Int): Expression = rgba(
            literal(((color shr 16) and 0xFF).toDouble()), literal(((color shr 8) and 0xFF).toDouble()),
            literal((color and 0xFF).toDouble()), literal(((color ushr 24) and 0xFF) / 255.0),
        )
        fun at(index: Double, array: Expression): Expression = Expression("at", listOf(literal(index), array))
        fun at(index: Expression, array: Expression): Expression = Expression("at", listOf(index, array))
    }
}
