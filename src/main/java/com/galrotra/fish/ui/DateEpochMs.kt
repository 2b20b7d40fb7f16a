package com.galrotra.fish.ui

/**
 * Date value in epoch milliseconds.
 */
@JvmInline
value class DateEpochMs(val value: Long) : Comparable<DateEpochMs> {
    /**
     * Orders by the raw millisecond value, so earlier dates compare lower.
     */
    override fun compareTo(other: DateEpochMs): Int = value.compareTo(other.value)
}
