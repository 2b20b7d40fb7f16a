package com.galrotra.core.network.apollo

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.exception.NoDataException
import com.galrotra.core.network.ApiException
import com.galrotra.core.network.ConnectionException
import com.galrotra.core.network.isConnectionFailure

/**
 * Executes the [ApolloCall] and throws an exception if it fails or returns errors. Returns data if
 * succeeds.
 *
 * @throws ApiException if the call fails, returns errors or returns no data
 * @throws ConnectionException if failure when making connection to the remote host
 */
suspend fun <D : Operation.Data> ApolloCall<D>.executeThrowing(): D {
    with(execute()) {
        // The order is transport exception, then GraphQL errors, then missing data, so a response
        // with partial data plus errors still throws.
        exception?.let { ex ->
            when {
                // Connection failures get their own type so callers can tell being offline apart
                // from server failures.
                ex.isConnectionFailure() -> throw ConnectionException(ex)
                else -> throw ApiException(ex)
            }
        }
        errors?.let { errors ->
            throw ApolloErrorsException(errors.map { it.message })
        }

        return try {
            dataOrThrow()
        } catch (e: NoDataException) {
            throw ApiException(e)
        }
    }
}
