/*
 * Lists the normalized cache record keys a query response touches by normalizing its data through
 * the client's Apollo store, returning null after logging on failure.
 */
package com.galrotra.core.supergraph.cache

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.cache.normalized.apolloStore
import com.apollographql.apollo.exception.ApolloException
import com.galrotra.core.log.Log

internal class ApolloCacheKeyExtractor(private val apolloClient: ApolloClient) : CacheKeyExtractor {
    override fun <D : Query.Data> extract(query: Query<D>, response: ApolloResponse<D>): List<String>? {
        return try {
            // Throws when the response has errors or no data, so partial responses yield no keys.
            val data = response.dataAssertNoErrors
            // Only the keys of the returned record map are used here.
            val normalized = apolloClient.apolloStore
                .normalize(query, data,CustomScalarAdapters.Empty)

            buildList {
                // Root key comes first; distinct drops the repeat when normalization also produces
                // it.
                add("QUERY_ROOT")
                addAll(normalized.keys)
            }.distinct()
        } catch (e: ApolloException) {
            Log.e("Failed to extract cache keys from response", e)
            null
        } catch (e: IllegalStateException) {
            Log.e("Failed to extract cache keys from response", e)
            null
        } catch (e: IllegalArgumentException) {
            Log.e("Failed to extract cache keys from response", e)
            null
        }
    }
}
