/*
 * Maps an exception thrown by an Apollo request to a trail report state, telling a missing
 * connection apart from other network failures.
 */
@file:JvmName("TrailReportResponseStateKt")

package com.galrotra.galrotra.trailreports

import com.apollographql.apollo.exception.ApolloCompositeException
import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.exception.ApolloNetworkException
import java.net.UnknownHostException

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
