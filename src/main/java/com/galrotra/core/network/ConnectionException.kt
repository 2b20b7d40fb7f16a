package com.galrotra.core.network

/** A request could not reach the server: no network, DNS failure, timeout or a dropped connection. */
open class ConnectionException : Exception {
    constructor(message: String) : super(message)
    constructor(cause: Throwable) : super(cause)
}
