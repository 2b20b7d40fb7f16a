package com.galrotra.common.result

/**
 * Failed result carrying the error. A message alone is wrapped in an [Exception] with that
 * message; with no argument the error is a plain [Exception].
 */
class Failure<T>(val error: Throwable = Exception()) : ONXResult<T>() {

    constructor(message: String) : this(Exception(message))

    override fun toString(): String {
        return "Failure(error=$error)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Failure<*>) return false

        return error == other.error
    }

    override fun hashCode(): Int {
        return error.hashCode()
    }
}
