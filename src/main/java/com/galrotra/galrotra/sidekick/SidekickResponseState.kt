/*
 * Models the outcome of a Sidekick call as Success with a value, Offline, or one of three
 * SidekickError kinds. Companion factories build each case. A top-level function maps Apollo
 * exceptions to Offline when a host lookup failed, and to NetworkError otherwise.
 */
package com.galrotra.galrotra.sidekick

import com.apollographql.apollo.api.Error
import com.apollographql.apollo.exception.ApolloCompositeException
import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.exception.ApolloNetworkException
import java.net.UnknownHostException

sealed class SidekickResponseState<out T> {
    data class Success<out R>(val value: R) : SidekickResponseState<R>()
    /**
     * Offline is a plain class without equals, so each instance is distinct; match it by type, not
     * by equality.
     */
    class Offline<out T> : SidekickResponseState<T>()

    /**
     * NetworkError and FormError leave errors empty, and GraphQLError leaves throwable null.
     */
    sealed class SidekickError<out T>(val throwable: Throwable? = null, val errors: List<Error> = emptyList()) : SidekickResponseState<T>() {
        class NetworkError<out T>(throwable: Throwable?) : SidekickError<T>(throwable)
        class FormError<out T>(throwable: Throwable?) : SidekickError<T>(throwable)
        class GraphQLError<out T>(errors: List<Error>) : SidekickError<T>(errors = errors)
    }

    companion object {
        fun <T> asSuccess(value: T): Success<T> = Success(value)
        fun <T> asOffline(): Offline<T> = Offline()
        fun <T> asNetworkError(throwable: Throwable?): SidekickError.NetworkError<T> = SidekickError.NetworkError(throwable)
        fun <T> asFormError(throwable: Throwable?): SidekickError.FormError<T> = SidekickError.FormError(throwable)
        fun <T> asGraphQLError(errors: List<Error>): SidekickError.GraphQLError<T> = SidekickError.GraphQLError(errors)
    }
}

// Throwables that are not ApolloExceptions are reported as a network error without a cause.
fun <T> handleSidekickApolloException(throwable: Throwable): SidekickResponseState<T> = when (val exception = throwable as? ApolloException) {
    is ApolloNetworkException -> {
        // An UnknownHostException means the host address could not be resolved, so this counts as
        // offline instead of as a server failure.
        if (exception.cause is UnknownHostException) {
            SidekickResponseState.asOffline<T>()
        } else {
            SidekickResponseState.asNetworkError(exception)
        }
    }
    is ApolloCompositeException -> {
        // If any suppressed failure was caused by an unresolved host, the result is Offline; for
        // example, two failed attempts where one had an UnknownHostException yield Offline.
        if (exception.suppressedExceptions.any { it.cause is UnknownHostException }) {
            SidekickResponseState.asOffline<T>()
        } else {
            SidekickResponseState.asNetworkError(exception)
        }
    }
    else -> {
        // Other ApolloException subtypes keep the exception as the NetworkError cause.
        SidekickResponseState.asNetworkError(exception)
    }
}
