/*
 * Wraps a raw byte count as a Long and serves as the common unit the other BinarySize types
 * convert into. Comparison, addition and subtraction all go through toBytes(), so values in mixed
 * units are combined in whole bytes.
 */
package com.galrotra.core.measurement.bytes

@JvmInline
value class Bytes(val b: Long) : BinarySize {
    /**
     * toLong truncates toward zero, so 1.9 becomes 1 byte.
     */
    constructor(bl: Double) : this(bl.toLong())
    constructor(bl: Int) : this(bl.toLong())

    val unitAbbreviation: String
        get() = "B"

    override fun compareTo(other: BinarySize): Int = compare(this, other)

    operator fun plus(other: BinarySize): Bytes {
        // Every listed unit is converted through its toBytes(); a BinarySize of any other type
        // throws IllegalArgumentException.
        val otherBytes = when (other) {
            is Bytes -> other
            is KiloBytes -> other.toBytes()
            is MegaBytes -> other.toBytes()
            is GigaBytes -> other.toBytes()
            is TeraBytes -> other.toBytes()
            is KibiBytes -> other.toBytes()
            is MebiBytes -> other.toBytes()
            is GibiBytes -> other.toBytes()
            is TebiBytes -> other.toBytes()
            else -> throw IllegalArgumentException("Unhandled type: ${other.javaClass}")
        }

        return Bytes(toBytes().b + otherBytes.b)
    }

    operator fun minus(other: BinarySize): Bytes {
        val otherBytes = when (other) {
            is Bytes -> other
            is KiloBytes -> other.toBytes()
            is MegaBytes -> other.toBytes()
            is GigaBytes -> other.toBytes()
            is TeraBytes -> other.toBytes()
            is KibiBytes -> other.toBytes()
            is MebiBytes -> other.toBytes()
            is GibiBytes -> other.toBytes()
            is TebiBytes -> other.toBytes()
            else -> throw IllegalArgumentException("Unhandled type: ${other.javaClass}")
        }

        return Bytes(toBytes().b - otherBytes.b)
    }

    /**
     * These divide by powers of 1000, not 1024, so 2500 bytes becomes KiloBytes(2.5).
     */
    fun toKiloBytes() = KiloBytes(b / metricStep(1))
    fun toMegaBytes() = MegaBytes(b / metricStep(2))
    fun toGigaBytes() = GigaBytes(b / metricStep(3))
    override fun toBytes(): Bytes = this

    override fun toString(): String {
        return "$b $unitAbbreviation"
    }

    companion object {
        val ZERO = Bytes(0L)
    }
}
