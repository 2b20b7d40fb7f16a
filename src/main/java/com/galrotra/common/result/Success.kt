/*
 * Successful result holding a value that may itself be null; equality and hashing depend only on
 * that value.
 */
package com.galrotra.common.result

class Success<T>(val value: T) : ONXResult<T>() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Success<*>) return false

        if (value != other.value) return false

        return true
    }

    override fun toString(): String {
        return "Success(value=$value)"
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }
}
