package com.galrotra.core.network

import com.apollographql.apollo.exception.ApolloNetworkException
import java.io.IOException

/**
 * True when this throwable, or one of its causes, is a failure to reach the server (an I/O or
 * Apollo network error) rather than an error answered by the server.
 */
fun Throwable.isConnectionFailure(): Boolean {
    var current: Throwable? = this
    while (current != null) {
        if (current is ConnectionException || current is IOException || current is ApolloNetworkException) return true
        if (current.cause === current) break
        current = current.cause
    }
    return false
}
