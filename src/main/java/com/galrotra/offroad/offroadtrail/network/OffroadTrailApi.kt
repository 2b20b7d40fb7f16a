package com.galrotra.offroad.offroadtrail.network

import com.apollographql.apollo.ApolloClient
import com.galrotra.supergraph.OffroadTrailDetailsByIdQuery
import com.galrotra.supergraph.fragment.OffroadTrailDetails

/**
 * Reads off-road trail details from the supergraph. A failed request, GraphQL errors or no matching
 * trail give a failed result.
 */
class OffroadTrailApi(private val apolloClient: ApolloClient) {

    suspend fun getOffroadTrailDetailsByUuid(id: String): Result<OffroadTrailDetails> = runCatching {
        val response = apolloClient.query(OffroadTrailDetailsByIdQuery(id = id)).execute()
        response.exception?.let { throw it }
        if (response.hasErrors()) error("Offroad trail $id: ${response.errors}")
        response.dataOrThrow().offroadTrails.firstOrNull()?.offroadTrailDetails
            ?: throw NoSuchElementException("No offroad trail $id")
    }
}
