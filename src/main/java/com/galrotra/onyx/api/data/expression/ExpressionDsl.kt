package com.galrotra.onyx.api.data.expression

/** ["get", property] */
public fun get(property: String): Expression = Expression.Get(property)

/** ["has", property] */
public fun has(property: String): Expression = Expression.Has(property)

public fun literal(value: String): Expression = Expression.StringLiteral(value)
public fun literal(value: Number): Expression = Expression.NumberLiteral(value.toDouble())
public fun literal(value: Boolean): Expression = Expression.BooleanLiteral(value)

/** ["concat", ...] joins the string values of its parts. */
public fun concat(vararg parts: Expression): Expression = Expression.Op("concat", parts.toList())

/** ["at", index, array] reads one element of an array value. */
public fun at(index: Expression, array: Expression): Expression = Expression.Op("at", listOf(index, array))

public fun rgb(red: Expression, green: Expression, blue: Expression): Expression =
    Expression.Op("rgb", listOf(red, green, blue))

public fun rgba(red: Expression, green: Expression, blue: Expression, alpha: Expression): Expression =
    Expression.Op("rgba", listOf(red, green, blue, alpha))

/** ["match", input, label, output, ..., fallback]; a match without a fallback falls back to "". */
public fun match(input: Expression, block: MatchBuilder.() -> Unit): Expression {
    val builder = MatchBuilder().apply(block)
    return Expression.Match(input, builder.cases.toList(), builder.fallback ?: Expression.StringLiteral(""))
}

/** ["case", condition, output, ..., fallback]; branches are tried in the order they were added. */
public fun caseExpr(block: CaseBuilder.() -> Unit): Expression {
    val builder = CaseBuilder().apply(block)
    return Expression.Case(builder.branches.toList(), builder.fallback ?: Expression.StringLiteral(""))
}

/**
 * DSL builder for `case` expressions.
 */
public class CaseBuilder {
    internal var fallback: Expression? = null
        private set
    internal val branches: MutableList<Expression.CaseBranch> = mutableListOf()

    public fun branch(condition: Expression, output: Expression) {
        branches.add(Expression.CaseBranch(condition, output))
    }

    public fun fallback(value: Expression) {
        fallback = value
    }
}
