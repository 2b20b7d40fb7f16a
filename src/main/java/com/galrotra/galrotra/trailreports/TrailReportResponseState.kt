/*
 * Models the outcome of a trail report request as a closed set of states: a success carrying a
 * value, loading, offline, or one of three error kinds. The companion factories build any state
 * with its type parameter inferred from the expected result.
 */
package com.galrotra.galrotra.trailreports

import com.apollographql.apollo.api.Error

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
