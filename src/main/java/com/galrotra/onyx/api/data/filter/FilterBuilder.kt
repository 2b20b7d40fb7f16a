/*
 * Collects filter nodes in call order into a private list; the grouping methods run their block on
 * a fresh child builder and wrap its result in one node. build returns a copy, so later calls
 * leave a list already handed out unchanged.
 */
package com.galrotra.onyx.api.data.filter

/**
 * DSL builder for constructing filters.
 */
@OnxDsl
public class FilterBuilder {
    private val nodes: MutableList<FilterNode> = mutableListOf()

    public fun property(name: String): PropertyBuilder = PropertyBuilder(name, this)

    /**
     * Adds a dual-property range filter.
     */
    public fun dualRange(minProperty: String, maxProperty: String, min: Double?, max: Double?) {
        // The filter constructor throws IllegalArgumentException when both bounds are null or min
        // exceeds max, and then nothing is added.
        nodes.add(FilterNode.DualRange(DualPropertyRangeFilter(minProperty, maxProperty, min, max)))
    }

    /** Adds an `all` group — all nested nodes must match (logical AND). */
    public fun allOf(block: FilterBuilder.() -> Unit) {
        val builder = FilterBuilder()
        builder.block()
        nodes.add(FilterNode.All(builder.build()))
    }

    /** Adds a `none` group — no nested nodes may match (logical NOR). */
    public fun noneOf(block: FilterBuilder.() -> Unit) {
        val builder = FilterBuilder()
        builder.block()
        val children = builder.build()
        nodes.add(
            when (children.size) {
                0 -> FilterNode.All(emptyList())           // vacuous AND = true
                1 -> FilterNode.Not(children.single())
                else -> FilterNode.Not(FilterNode.Any(children))
            }
        )
    }

    public fun add(node: FilterNode) {
        nodes.add(node)
    }

    internal fun addPropertyFilter(filter: PropertyFilter) {
        nodes.add(FilterNode.Property(filter))
    }

    internal fun replaceLastPropertyFilter(transform: (PropertyFilter) -> PropertyFilter) {
        // Only the newest node can be changed, replaced at the same index so order is kept; an
        // empty list (lastIndex -1) or a non-property last node throws IllegalArgumentException.
        val lastIndex = nodes.lastIndex
        if (lastIndex <= -1) {
            throw IllegalArgumentException("DSL Error: Attempted to modify a property filter, but the filter list is empty.")
        }
        val current = nodes[lastIndex]
        require(current is FilterNode.Property) {
            "orMissing() must follow a property condition"
        }
        nodes[lastIndex] = FilterNode.Property(transform(current.filter))
    }

    internal fun build(): List<FilterNode> = nodes.toList()
}
