/*
 * Pending result state that may carry a value; equality and hashing compare only that value.
 */
package com.galrotra.common.result

class Loading<T>(val value: T? = null) : ONXResult<T>() {
    override fun toString(): String {
        return "Loading(value=$value)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Loading<*>) return false

        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        // A null value hashes to 0, so empty Loading instances share one hash.
        return value.hashCode()
    }
}
