package com.galrotra.onyx.api.data.filter

import kotlin.ranges.ClosedFloatingPointRange

/**
 * Builder for a single property's filter conditions.
 *
 * Each termination method adds a [FilterNode] to the parent [FilterBuilder].
 * Call [orMissing] to opt into showing features without this property.
 */
class PropertyBuilder(
    val name: String,
    val parent: FilterBuilder,
) {
    // === Termination Methods ===

    /**
     * Matches features where property equals one of the given values.
     */
    fun oneOf(values: Set<String>): PropertyBuilder {
        // A single-element set serializes exactly like equalTo. An empty set produces a "match"
        // that parseFilterNode cannot read back.
        parent.addPropertyFilter(
            PropertyFilter(property = name, condition = FilterCondition.StringMatch(values))
        )
        return this
    }

    /**
     * Matches features where property is within the specified numeric range.
     */
    fun inRange(range: ClosedFloatingPointRange<Double>): PropertyBuilder {
        // Both ends are inclusive. For example, 2.0..5.0 becomes [">=", get, 2.0] and ["<=", get,
        // 5.0] under "all".
        parent.addPropertyFilter(
            PropertyFilter(
                property = name,
                condition = FilterCondition.NumericRange(min = range.start, max = range.endInclusive),
            )
        )
        return this
    }

    /**
     * Matches features where property is greater than the specified value.
     */
    fun greaterThan(value: Double): PropertyBuilder {
        // The comparison is strict and serializes as ">", unlike inRange.
        parent.addPropertyFilter(
            PropertyFilter(property = name, condition = FilterCondition.GreaterThan(value))
        )
        return this
    }

    /**
     * Matches features where property is true (boolean).
     */
    fun isTrue(): PropertyBuilder {
        parent.addPropertyFilter(
            PropertyFilter(property = name, condition = FilterCondition.BooleanMatch(true))
        )
        return this
    }

    /**
     * Matches features where property equals the given value.
     */
    fun equalTo(value: String): PropertyBuilder {
        parent.addPropertyFilter(
            PropertyFilter(property = name, condition = FilterCondition.StringMatch(setOf(value)))
        )
        return this
    }

    /**
     * Matches features that have this property (regardless of value).
     */
    fun exists(): PropertyBuilder {
        // This goes through add(), not addPropertyFilter(), so it is not a PropertyFilter that
        // orMissing can mark.
        parent.add(FilterNode.HasProperty(name))
        return this
    }

    /**
     * Matches features that do NOT have this property.
     * Builds ["!", ["has", prop]]
     */
    fun doesNotExist(): PropertyBuilder {
        parent.add(FilterNode.Not(FilterNode.HasProperty(name)))
        return this
    }

    // === Opt-in Missing Handling ===
    /**
     * Marks this property to also match features where it doesn't exist.
     *
     * By default, filters are strict - features missing the property are excluded.
     * Call this to opt into "or missing" behavior.
     */
    fun orMissing(): PropertyBuilder {
        // This marks the most recently added PropertyFilter, so it belongs right after oneOf,
        // inRange, greaterThan, isTrue or equalTo. It serializes as ["any", condition, ["!has",
        // name]].
        parent.replaceLastPropertyFilter { it.copy(allowMissing = true) }
        return this
    }
}
