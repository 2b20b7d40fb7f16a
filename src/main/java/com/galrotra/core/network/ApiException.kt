package com.galrotra.core.network

/**
 * A request reached the server (or its client library) and failed there: an error status, an error
 * body or a response that could not be read.
 */
open class ApiException : Exception {
    constructor(message: String) : super(message)
    constructor(cause: Throwable) : super(cause)
    constructor(message: String, cause: Throwable) : super(message, cause)
}
