package com.galrotra.offroute

/**
 * A routing request that the offroute service could not complete (backend refused, engine could
 * not be used, request or response could not be (de)serialized).
 */
open class OffrouteException : Exception {
    constructor(message: String) : super(message)
    constructor(message: String, cause: Throwable) : super(message, cause)
    constructor(cause: Throwable) : super(cause)
}
