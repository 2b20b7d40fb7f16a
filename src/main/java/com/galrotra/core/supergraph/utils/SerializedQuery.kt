package com.galrotra.core.supergraph.utils

/**
 * Represents a serialized Query object with class name and binary JSON-compatible data.
 *
 * @property className Fully qualified class name of the Query
 * @property argsBytes Serialized constructor arguments as bytes
 */
data class SerializedQuery(
    val className: String,
    val argsBytes: ByteArray  // Serialized as bytes (UTF-8 encoded JSON)
) {
    // Compares argsBytes by content rather than by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SerializedQuery

        if (className != other.className) return false
        // ByteArray equality is by reference, so two serializations of the same query would
        // otherwise differ.
        if (!argsBytes.contentEquals(other.argsBytes)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = className.hashCode()
        // Must use contentHashCode to stay consistent with contentEquals in equals.
        result = 31 * result + argsBytes.contentHashCode()
        return result
    }
}
