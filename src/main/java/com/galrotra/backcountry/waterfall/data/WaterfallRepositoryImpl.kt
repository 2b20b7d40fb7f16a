package com.galrotra.backcountry.waterfall.data

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.cache.normalized.FetchPolicy
import com.apollographql.apollo.cache.normalized.fetchPolicy
import com.apollographql.apollo.cache.normalized.watch
import com.galrotra.core.network.ApiException
import com.galrotra.core.network.apollo.executeThrowing
import com.galrotra.core.supergraph.SupergraphClient
import com.galrotra.supergraph.WaterfallDetailsQueryByIdQuery
import com.galrotra.supergraph.type.WaterfallFilter
import com.galrotra.supergraph.type.StringsFilter
import java.util.NoSuchElementException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

internal class WaterfallRepositoryImpl(
    private val supergraphClient: SupergraphClient,
    private val defaultDispatcher: CoroutineDispatcher,
) : WaterfallRepository {

    /**
     * Fetches a single [WaterfallDetailsQueryByIdQuery.Waterfall] from the cache.
     */
    override fun getWaterfall(id: String): Flow<WaterfallDetailsQueryByIdQuery.Waterfall?> {
        // Cache only: this flow never starts a network request and re-emits when refreshWaterfall
        // writes the waterfall into the normalized cache.
        val call = queryWaterfallByIdOrIdentifiers(id).fetchPolicy(FetchPolicy.CacheOnly)
        // When several identifiers match, only the first returned waterfall is emitted.
        return call.watch()
            .map { it.data?.waterfalls?.firstOrNull() }
            .flowOn(defaultDispatcher)
    }

    /**
     * Pulls the latest [WaterfallDetailsQueryByIdQuery.Waterfall] from the network.
     *
     * Throws [ApiException] if the API returns no waterfall.
     */
    override suspend fun refreshWaterfall(id: String) {
        return withContext(context = defaultDispatcher) {
            val call = queryWaterfallByIdOrIdentifiers(id).fetchPolicy(FetchPolicy.NetworkOnly)
            val result = call.executeThrowing().waterfalls
            // An empty list is treated as a failed refresh and is wrapped so it stays within the
            // declared ApiException.
            if (result.isEmpty()) {
                throw ApiException(NoSuchElementException())
            }
        }
    }

    fun queryWaterfallByIdOrIdentifiers(id: String): ApolloCall<WaterfallDetailsQueryByIdQuery.Data> {
        // URN ids may hold several ';'-separated identifiers
        val isIdentifierList = id.startsWith("urn:")

        val query = WaterfallDetailsQueryByIdQuery(
            filter = if (isIdentifierList) {
                WaterfallFilter(
                    identifiers = Optional.present(
                        StringsFilter(
                            intersects = Optional.present(id.split(";")),
                        ),
                    ),
                )
            } else {
                // Non-URN ids are matched on the id field as a single value, unsplit.
                WaterfallFilter(
                    id = Optional.present(value = id),
                )
            },
        )

        return supergraphClient.query(query = query)
    }
}
