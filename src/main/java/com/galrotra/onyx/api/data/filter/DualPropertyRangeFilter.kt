/*
 * Holds a numeric range whose lower bound is tied to one property and upper bound to another,
 * checked at construction so that at least one bound is set and min ≤ max when both are. Equality
 * and hashing cover all four fields.
 */
package com.galrotra.onyx.api.data.filter

/**
 * A range filter evaluated across two sibling properties.
 */
public class DualPropertyRangeFilter(
    public val minProperty: String,
    public val maxProperty: String,
    public val min: Double?,
    public val max: Double?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DualPropertyRangeFilter) return false
        if (minProperty != other.minProperty) return false
        if (maxProperty != other.maxProperty) return false
        // Casting to Any? compares the boxed doubles with equals, matching hashCode below, which
        // uses each Double's own hash or 0 for null.
        if ((min as Any?) != (other.min as Any?)) return false
        if ((max as Any?) != (other.max as Any?)) return false
        return true
    }

    override fun hashCode(): Int {
        var result = minProperty.hashCode()
        result = 31 * result + maxProperty.hashCode()
        result = 31 * result + (min?.hashCode() ?: 0)
        result = 31 * result + (max?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "DualPropertyRangeFilter(minProperty=$minProperty, maxProperty=$maxProperty, min=$min, max=$max)"

    init {
        require(min != null || max != null) {
            "DualPropertyRangeFilter requires at least one bound"
        }
        // A single bound skips the order check, e.g. min 5 with max null is accepted.
        if (min != null && max != null) {
            require(min <= max) {
                "DualPropertyRangeFilter min ($min) must be <= max ($max)"
            }
        }
    }
}
