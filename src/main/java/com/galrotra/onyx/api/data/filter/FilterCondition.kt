/*
 * Defines the condition kinds a filter applies to one value: a numeric range with optional bounds,
 * a non-empty set of strings, a boolean, and strict greater- or less-than thresholds. Each class
 * implements value equality, hashing and toString by hand. NumericRange and StringMatch reject
 * invalid input in their init blocks with IllegalArgumentException, so an instance that exists has
 * passed those checks.
 */
package com.galrotra.onyx.api.data.filter

public sealed interface FilterCondition {
    public class NumericRange(public val min: Double?, public val max: Double?) : FilterCondition {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NumericRange) return false
            // Nullable bounds are compared as boxed Doubles; two nulls are equal, and hashCode
            // maps null to 0 to stay consistent with this.
            if ((min as Any?) != (other.min as Any?)) return false
            if ((max as Any?) != (other.max as Any?)) return false
            return true
        }

        override fun hashCode(): Int {
            var result = min?.hashCode() ?: 0
            result = 31 * result + (max?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String =
            "NumericRange(min=$min, max=$max)"

        /**
         * At least one bound is required and, when both are set, min must not exceed max; e.g.
         * NumericRange(3.0, 1.0) throws, while NumericRange(null, 1.0) is accepted.
         */
        init {
            require(min != null || max != null) {
                "NumericRange requires at least one bound"
            }
            if (min != null && max != null) {
                require(min <= max) {
                    "NumericRange min ($min) must be <= max ($max)"
                }
            }
        }
    }

    public class StringMatch(public val values: Set<String>) : FilterCondition {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is StringMatch) return false
            // Set equality ignores element order, so {"a","b"} equals {"b","a"}, and hashCode
            // follows the set's own hash.
            if (values != other.values) return false
            return true
        }

        override fun hashCode(): Int = values.hashCode()

        override fun toString(): String =
            "StringMatch(values=$values)"

        init {
            require(values.isNotEmpty()) { "StringMatch requires at least one value" }
        }
    }

    public class BooleanMatch(public val value: Boolean) : FilterCondition {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BooleanMatch) return false
            if (value != other.value) return false
            return true
        }

        override fun hashCode(): Int = value.hashCode()

        override fun toString(): String =
            "BooleanMatch(value=$value)"
    }

    /**
     * Holds a single threshold with no init checks, so any double value is accepted; LessThan
     * below is built the same way.
     */
    public class GreaterThan(public val value: Double) : FilterCondition {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GreaterThan) return false
            if (value.compareTo(other.value) != 0) return false
            return true
        }

        override fun hashCode(): Int = value.hashCode()

        override fun toString(): String =
            "GreaterThan(value=$value)"
    }

    public class LessThan(public val value: Double) : FilterCondition {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LessThan) return false
            if (value.compareTo(other.value) != 0) return false
            return true
        }

        override fun hashCode(): Int = value.hashCode()

        override fun toString(): String =
            "LessThan(value=$value)"
    }
}
