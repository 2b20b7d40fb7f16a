package com.galrotra.onyx.api.data.filter

/**
 * A composable filter predicate tree.
 */
sealed interface FilterNode {

    /** Logical AND — all children must be satisfied. */
    data class All(val children: List<FilterNode>) : FilterNode

    /** Logical OR — at least one child must be satisfied. */
    data class Any(val children: List<FilterNode>) : FilterNode

    /** Logical NOT — the child must NOT be satisfied. */
    data class Not(val child: FilterNode) : FilterNode

    /** Leaf predicate: a single-property filter. */
    data class Property(val filter: PropertyFilter) : FilterNode

    /** Leaf predicate: paired range on two properties. */
    data class DualRange(val filter: DualPropertyRangeFilter) : FilterNode

    /**
     * Leaf predicate: the named property must be present.
     */
    data class HasProperty(val property: String) : FilterNode
}
