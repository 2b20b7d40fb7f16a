package com.galrotra.onyx.api.data.expression

/**
 * DSL builder for `match` expressions.
 */
public class MatchBuilder {
    /**
     * This stays null until fallback() is called, and only the fallback() overloads can assign it.
     * A repeated call replaces the earlier value.
     */
    internal var fallback: Expression? = null
        private set
    internal val cases: MutableList<Expression.MatchCase> = mutableListOf()

    /** Maps a single string label to a string output. */
    public fun on(label: String, output: String) {
        // Cases are appended in call order. A repeated label adds another case rather than
        // replacing the first.
        cases.add(Expression.MatchCase(listOf(Expression.StringLiteral(label)), Expression.StringLiteral(output)))
    }

    /** Maps a single string label to a double output. */
    public fun on(label: String, output: Double) {
        cases.add(Expression.MatchCase(listOf(Expression.StringLiteral(label)), Expression.NumberLiteral(output)))
    }

    /** Sets the fallback value as a string. */
    public fun fallback(value: String) {
        fallback = Expression.StringLiteral(value)
    }

    /** Sets the fallback value as a double. */
    public fun fallback(value: Double) {
        fallback = Expression.NumberLiteral(value)
    }

}
