package com.galrotra.core.supergraph.cache

import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Query

/**
 * Extracts normalized cache keys from an Apollo response.
 */
internal interface CacheKeyExtractor {
    /**
     * Extract cache keys from an Apollo response.
     *
     * @param query The original query that was executed
     * @param response The response received
     * @return List of cache keys touched by this response, or null if extraction failed
     */
    fun <D : Query.Data> extract(query: Query<D>, response: ApolloResponse<D>): List<String>?
}
