/*
 * Runs Apollo GraphQL queries and turns their responses into ONXResult values, logging each
 * exception and GraphQL error on the way. queryAndMapLoggingErrors invokes the query and passes
 * the response to mapAndLogErrors, which holds the success and failure rules.
 * networkFirstIfOnlinePolicy picks the cache policy from connectivity.
 */
package com.galrotra.backcountry.common.data.util

import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.MutableExecutionOptions
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.cache.normalized.FetchPolicy
import com.apollographql.apollo.cache.normalized.fetchPolicy
import com.galrotra.common.result.Failure
import com.galrotra.common.result.ONXResult
import com.galrotra.common.result.Success
import com.galrotra.core.log.Log
import java.util.concurrent.CancellationException

/**
 * When offline, requests read only from the normalized cache and never try the network.
 */
internal fun <T> MutableExecutionOptions<T>.networkFirstIfOnlinePolicy(isOnline: Boolean): T =
    fetchPolicy(if (isOnline) FetchPolicy.NetworkFirst else FetchPolicy.CacheOnly)

internal suspend fun <D : Operation.Data, R> queryAndMapLoggingErrors(
    query: suspend () -> ApolloResponse<D>,
    errorMessage: String,
    mapData: (D) -> R?,
): ONXResult<R> = try {
    query().mapAndLogErrors(errorMessage, mapData)
} catch (e: Exception) {
    // Rethrown so coroutine cancellation propagates instead of being logged and wrapped as a
    // Failure.
    if (e is CancellationException) throw e
    Log.e(errorMessage, e)
    Failure(e)
}

internal fun <D : Operation.Data, R> ApolloResponse<D>.mapAndLogErrors(
    errorMessage: String,
    mapData: (D) -> R?,
): ONXResult<R> {
    exception?.let { Log.e(errorMessage, it) }
    errors?.forEach { Log.e("$errorMessage: ${it.message}") }
    // Mapped data wins, even when errors were also reported; a null from mapData falls through.
    // The Failure then prefers the exception, then the first error message, then a generic
    // message.
    return data?.let(mapData)?.let { Success(it) }
        ?: exception?.let { Failure(it) }
        ?: errors?.firstOrNull()?.message?.let { Failure(it) }
        ?: Failure(errorMessage + ": data is null")
}
