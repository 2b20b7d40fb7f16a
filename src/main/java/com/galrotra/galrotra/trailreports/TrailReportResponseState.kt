/*
 * Models the outcome of a trail report request as a closed set of states: a success carrying a
 * value, loading, offline, or one of three error kinds. The companion factories build any state
 * with its type parameter inferred from the expected result.
 */
package com.galrotra.galrotra.trailreports

import com.apollographql.apollo.api.Error
import com.apollographql.apollo.exception.ApolloCompositeException
import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.exception.ApolloNetworkException
import java.net.UnknownHostException

sealed class TrailReportResponseState<T> {

    data class Success<R>(val value: R) : TrailReportResponseState<R>()

    class Loading<T> : TrailReportResponseState<T>()

    class Offline<T> : TrailReportResponseState<T>()

    /**
     * Network and form errors carry only a throwable and keep an empty error list, while GraphQL
     * errors carry only the list and leave the throwable null.
     */
    sealed class TrailReportError<T>(val throwable: Throwable? = null, val errors: List<Error>? = emptyList()) : TrailReportResponseState<T>() {
        class NetworkError<T>(throwable: Throwable?) : TrailReportError<T>(throwable)
        class FormError<T>(throwable: Throwable?) : TrailReportError<T>(throwable)
        class GraphQLError<T>(errors: List<Error>?) : TrailReportError<T>(errors = errors)
    }

    companion object {
        fun <T> asSuccess(value: T): Success<T> = Success(value)
        fun <T> asLoading(): Loading<T> = Loading()
        fun <T> asOffline(): Offline<T> = Offline()
        fun <T> asNetworkError(throwable: Throwable?): TrailReportError.NetworkError<T> = TrailReportError.NetworkError(throwable)
        fun <T> asFormError(throwable: Throwable?): TrailReportError.FormError<T> = TrailReportError.FormError(throwable)
        fun <T> asGraphQLError(errors: List<Error>?): TrailReportError.GraphQLError<T> = TrailReportError.GraphQLError(errors)
    }
}

/*
 * Maps an exception thrown by an Apollo request to a trail report state, telling a missing
 * connection apart from other network failures.
 */
fun <T> handleTrailReportsApolloException(throwable: Throwable): TrailReportResponseState<T> =
    when (val exception = throwable as? ApolloException) {
        is ApolloNetworkException -> {
            // A host that cannot be resolved counts as offline; any other cause becomes a network
            // error.
            if (exception.cause is UnknownHostException) {
                TrailReportResponseState.asOffline()
            } else {
                TrailReportResponseState.asNetworkError(exception)
            }
        }

        is ApolloCompositeException -> {
            // A composite counts as offline if any of its suppressed exceptions was caused by an
            // unknown host.
            val network = exception.suppressedExceptions.firstOrNull { it.cause is UnknownHostException }

            if (network != null) {
                TrailReportResponseState.asOffline()
            } else {
                TrailReportResponseState.asNetworkError(exception)
            }
        }

        else -> {
            // A throwable that is not an ApolloException arrives here as null, so the network
            // error carries no throwable.
            TrailReportResponseState.asNetworkError(exception)
        }
    }
