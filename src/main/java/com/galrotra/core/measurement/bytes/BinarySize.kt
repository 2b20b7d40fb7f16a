package com.galrotra.core.measurement.bytes

/**
 * A size in bytes under some decimal or binary unit. Sizes compare by their whole byte count, so
 * 1 KiB and 1024 B are equal in order.
 */
interface BinarySize : Comparable<BinarySize> {
    fun toBytes(): Bytes

    override fun compareTo(other: BinarySize): Int = compare(this, other)
}
