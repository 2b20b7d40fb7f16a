/*
 * Runs the user trait summaries query through the supergraph client and passes the response data
 * to the transformer. Failures are turned into either a ConnectionException or an ApiException,
 * while coroutine cancellation passes through unchanged.
 */
package com.galrotra.usertraits.impl.data

import com.apollographql.apollo.exception.ApolloException
import com.galrotra.core.network.ApiException
import com.galrotra.core.network.ConnectionException
import com.galrotra.core.network.isConnectionFailure
import com.galrotra.core.supergraph.SupergraphClient
import com.galrotra.supergraph.GetUserTraitSummariesQuery
import com.galrotra.usertraits.api.data.UserTraitSummary
import com.galrotra.usertraits.api.remote.UserTraitServiceDataSource
import com.galrotra.usertraits.impl.transform.UserTraitsTransformer
import java.util.concurrent.CancellationException

internal class UserTraitsServiceDataSourceImpl(
    private val supergraphClient: SupergraphClient,
    private val transformer: UserTraitsTransformer
) : UserTraitServiceDataSource {

    override suspend fun fetchAllUserTraitSummaries(): List<UserTraitSummary> {
        return try {
            val response = supergraphClient
                .query(GetUserTraitSummariesQuery())
                .execute()
            // A response can carry both data and errors, and any error fails the whole fetch
            // instead of returning partial summaries.
            if (response.hasErrors()) {
                throw ApiException("Error fetching user trait summaries: ${response.errors}")
            }
            transformer.getTraitSummariesFromResponse(response.data)
        } catch (e: ApolloException) {
            // isConnectionFailure decides which Apollo failures count as connectivity problems and
            // which become API errors.
            if (e.isConnectionFailure()) throw ConnectionException(e) else throw ApiException(e)
        } catch (e: ConnectionException) {
            // Rethrown unchanged so that it is not wrapped by the generic catch below.
            throw e
        } catch (e: CancellationException) {
            // This must come before the generic catch so that cancellation is not wrapped as an
            // ApiException.
            throw e
        } catch (e: Exception) {
            throw ApiException("Unexpected exception fetching user trait summaries", e)
        }
    }
}
