package com.galrotra.onyx.api.data.filter

/**
 * Matches every item (no filtering).
 */
fun matchAll(): FilterNode = FilterNode.All(emptyList())

/**
 * Matches no items — the logical complement of [matchAll].
 */
fun matchNothing(): FilterNode = FilterNode.Any(emptyList())

/**
 * DSL entry point: create an AND node (all sub-conditions must match).
 */
fun allOf(block: FilterBuilder.() -> Unit): FilterNode {
    val builder = FilterBuilder().apply(block)
    return FilterNode.All(builder.build())
}

/**
 * DSL entry point (vararg): create an AND node from pre-built [FilterNode] expressions.
 *
 * Null entries are silently filtered out. With no remaining entries this yields [matchAll];
 * a single remaining entry is returned as is.
 */
fun allOf(vararg expressions: FilterNode?): FilterNode {
    val n = expressions.filterNotNull()
    return when (n.size) {
        // An AND over zero conditions is vacuously true, so dropping every null entry widens the
        // filter to match everything.
        0 -> matchAll()
        // A single remaining entry is returned unwrapped, so callers cannot assume the result is
        // an All node.
        1 -> n[0]
        else -> FilterNode.All(n.toList())
    }
}

/**
 * DSL entry point: create an OR node (at least one sub-condition must match).
 */
fun anyOf(block: FilterBuilder.() -> Unit): FilterNode {
    val builder = FilterBuilder().apply(block)
    return FilterNode.Any(builder.build())
}

/**
 * DSL entry point (vararg): create an OR node from pre-built [FilterNode] expressions.
 * Null entries are silently filtered out. With no remaining entries this yields [matchNothing];
 * a single remaining entry is returned as is.
 */
fun anyOf(vararg expressions: FilterNode?): FilterNode {
    val n = expressions.filterNotNull()
    return when (n.size) {
        // An OR over zero conditions is false, so dropping every null entry yields a filter that
        // matches nothing.
        0 -> matchNothing()
        1 -> n[0]
        else -> FilterNode.Any(n.toList())
    }
}

/**
 * DSL entry point: negate a single condition.
 * The block must produce exactly one [FilterNode].
 */
fun not(block: FilterBuilder.() -> Unit): FilterNode {
    val builder = FilterBuilder().apply(block)
    val nodes = builder.build()
    // Zero or several conditions throw IllegalArgumentException rather than negating an implicit
    // AND.
    require(nodes.size == 1) { "not {} block must contain exactly one condition, got ${nodes.size}" }
    return FilterNode.Not(nodes.single())
}

/**
 * Builds an [allOf] node over a single property range ([ClosedFloatingPointRange] bounds), or `null`
 * when [range] is null.
 */
fun propertyRangeOrNull(propertyName: String, range: ClosedFloatingPointRange<Double>?): FilterNode? =
    range?.let { r -> allOf { property(propertyName).inRange(r) } }

/**
 * Builds an [allOf] dual-range (paired min/max on two properties) node, or `null` when both [min]
 * and [max] are null — same pattern as [propertyRangeOrNull] for a single stat.
 */
fun dualRangeOrNull(
    minProperty: String,
    maxProperty: String,
    min: Double?,
    max: Double?,
): FilterNode? {
    // Only both-null skips the filter; a single null bound is passed to dualRange unchanged.
    if (min == null && max == null) return null
    return allOf { dualRange(minProperty, maxProperty, min, max) }
}
