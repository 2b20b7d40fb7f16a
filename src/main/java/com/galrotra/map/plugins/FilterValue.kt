/*
 * Wraps the typed values a map filter can carry: scalars and lists as single-field inline value
 * classes, bounded ranges as data classes convertible to inclusive closed ranges, and a combined
 * UI/map range. Being sealed, a when over its subtypes can be exhaustive.
 */
package com.galrotra.map.plugins

sealed interface FilterValue {
    @JvmInline value class StringValue(val value: String) : FilterValue
    @JvmInline value class IntValue(val value: Int) : FilterValue
    @JvmInline value class FloatValue(val value: Float) : FilterValue
    @JvmInline value class DoubleValue(val value: Double) : FilterValue
    @JvmInline value class BooleanValue(val value: Boolean) : FilterValue
    @JvmInline value class StringListValue(val value: List<String>) : FilterValue
    @JvmInline value class IntListValue(val value: List<Int>) : FilterValue
    @JvmInline value class FloatListValue(val value: List<Float>) : FilterValue
    @JvmInline value class DoubleListValue(val value: List<Double>) : FilterValue
    @JvmInline value class BooleanListValue(val value: List<Boolean>) : FilterValue

    /**
     * The range types are data classes rather than value classes because an inline value class can
     * hold only one property, and these need two bounds.
     */
    data class DoubleRangeValue(
        val start: Double,
        val endInclusive: Double
    ) : FilterValue {
        /**
         * A start greater than endInclusive gives an empty range rather than an error.
         */
        fun toClosedRange(): ClosedRange<Double> {
            return start..endInclusive
        }
    }
    data class FloatRangeValue(
        val start: Float,
        val endInclusive: Float
    ) : FilterValue {
        fun toClosedRange(): ClosedRange<Float> {
            return start..endInclusive
        }
    }
    data class IntRangeValue(
        val start: Int,
        val endInclusive: Int
    ) : FilterValue {
        fun toClosedRange(): ClosedRange<Int> {
            return start..endInclusive
        }
    }

    /**
     * Its map bounds may be null, in which case mapRange is null.
     */
    @JvmInline value class RangeConfigValue(val value: CombinedRange) : FilterValue
}
