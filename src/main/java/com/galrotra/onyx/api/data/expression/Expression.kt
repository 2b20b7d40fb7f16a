/*
 * Models style expressions as an immutable tree of data classes, so a whole expression is built
 * bottom-up and compared by value. Literals and raw JSON are leaves, and Get, Has and FeatureState
 * read feature data. Every other node holds its child expressions, either directly or through
 * helper pairs such as Stop and MatchCase.
 */
package com.galrotra.onyx.api.data.expression

/**
 * A style-spec expression tree; [toJsonElement] writes it in the style JSON form.
 */
public sealed class Expression {
    public data class StringLiteral(val value: String) : Expression()
    /**
     * Every number is kept as a Double, whatever numeric type it came from.
     */
    public data class NumberLiteral(val value: Double) : Expression()
    public data class BooleanLiteral(val value: Boolean) : Expression()
    public data class ArrayLiteral(val values: List<Expression>) : Expression()
    /** Already-serialized JSON, written through unchanged. */
    public data class RawJson(val json: String) : Expression()

    public data class Get(val property: String) : Expression()
    public data class Has(val property: String) : Expression()
    public data class FeatureState(val key: String) : Expression()

    /**
     * Stop, MatchCase, CaseBranch and FormatSection do not extend Expression. They only group the
     * children of the node that holds them, so they can never stand alone in a tree.
     */
    public data class Stop(val at: Double, val output: Expression)
    public data class Interpolate(val type: InterpolationType, val input: Expression, val stops: List<Stop>) : Expression()
    public data class Step(val input: Expression, val defaultOutput: Expression, val stops: List<Stop>) : Expression()

    public data class MatchCase(val labels: List<Expression>, val output: Expression)
    /**
     * Match compares input with each case's labels and falls back when none matches. One case can
     * list several labels for the same output.
     */
    public data class Match(val input: Expression, val cases: List<MatchCase>, val fallback: Expression) : Expression()
    public data class CaseBranch(val condition: Expression, val output: Expression)
    public data class Case(val branches: List<CaseBranch>, val fallback: Expression) : Expression()
    /**
     * Coalesce yields the first of its expressions whose value is not null.
     */
    public data class Coalesce(val expressions: List<Expression>) : Expression()

    /** Binary comparison such as "==", "!=", "<", ">=". */
    public data class Comparison(val op: String, val left: Expression, val right: Expression) : Expression()
    public data class All(val conditions: List<Expression>) : Expression()
    /**
     * Inside this class the simple name Any resolves to this nested type and not to kotlin.Any.
     * Code here that means the Kotlin root type must write kotlin.Any.
     */
    public data class Any(val conditions: List<Expression>) : Expression()
    public data class Not(val condition: Expression) : Expression()

    /** Any other operator applied to its arguments, e.g. "concat", "rgb", "at". */
    public data class Op(val name: String, val args: List<Expression>) : Expression()
    public data class Image(val name: Expression) : Expression()
    /**
     * options maps a format option name to its value expression and is empty by default.
     */
    public data class FormatSection(val text: Expression, val options: Map<String, Expression> = emptyMap())
    public data class Format(val sections: List<FormatSection>) : Expression()

    /**
     * Exponential is the only interpolation kind modelled. Its base sets how the output curves
     * between two stops.
     */
    public sealed class InterpolationType {
        public data class Exponential(val base: Double) : InterpolationType()
    }
}
