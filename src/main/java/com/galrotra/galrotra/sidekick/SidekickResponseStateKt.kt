@file:JvmName("SidekickResponseStateKt")

package com.galrotra.galrotra.sidekick

import com.apollographql.apollo.exception.ApolloCompositeException
import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.exception.ApolloNetworkException
import java.net.UnknownHostException

// Throwables that are not ApolloExceptions are reported as a network error without a cause.
fun <T> handleSidekickApolloException(throwable: Throwable): SidekickResponseState<T> = when (val exception = throwable as? ApolloException) {
    is ApolloNetworkException -> {
        // Only a direct UnknownHostException cause counts as offline. One nested deeper yields a
        // network error.
        if (exception.cause is UnknownHostException) {
            SidekickResponseState.asOffline<T>()
        } else {
            SidekickResponseState.asNetworkError(exception)
        }
    }
    is ApolloCompositeException -> {
        // A single suppressed exception caused by UnknownHostException is enough to report
        // offline.
        if (exception.suppressedExceptions.any { it.cause is UnknownHostException }) {
            SidekickResponseState.asOffline<T>()
        } else {
            SidekickResponseState.asNetworkError(exception)
        }
    }
    else -> {
        // exception is null here when throwable was not an ApolloException.
        SidekickResponseState.asNetworkError(exception)
    }
}
