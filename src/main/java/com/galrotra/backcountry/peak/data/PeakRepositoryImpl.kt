/*
 * Reads and refreshes peak details through the supergraph GraphQL client. Both getPeak and
 * refreshPeak build the same query through queryPeakByIdOrIdentifiers and differ only in fetch
 * policy. getPeak watches the normalized cache without going to the network, while refreshPeak
 * goes straight to the network, so a successful refresh can update what watchers of getPeak
 * receive.
 */
package com.galrotra.backcountry.peak.data

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.cache.normalized.FetchPolicy
import com.apollographql.apollo.cache.normalized.fetchPolicy
import com.apollographql.apollo.cache.normalized.watch
import com.galrotra.core.network.ApiException
import com.galrotra.core.network.apollo.executeThrowing
import com.galrotra.core.supergraph.SupergraphClient
import com.galrotra.supergraph.PeakDetailsQueryByIdQuery
import com.galrotra.supergraph.type.PeakFilter
import com.galrotra.supergraph.type.StringsFilter
import java.util.NoSuchElementException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

internal class PeakRepositoryImpl(
    private val supergraphClient: SupergraphClient,
    private val defaultDispatcher: CoroutineDispatcher,
) : PeakRepository {

    /**
     * Fetches a single [PeakDetailsQueryByIdQuery.Peak] from the cache.
     */
    override fun getPeak(id: String): Flow<PeakDetailsQueryByIdQuery.Peak?> {
        // CacheOnly means this flow never starts a network request, so it relies on refreshPeak
        // having filled the cache.
        val call = queryPeakByIdOrIdentifiers(id).fetchPolicy(FetchPolicy.CacheOnly)
        // Each cache change re-emits, and missing data or an empty list maps to null; only the
        // first matching peak is kept.
        return call.watch()
            .map { it.data?.peaks?.firstOrNull() }
            .flowOn(defaultDispatcher)
    }

    /**
     * Pulls the latest [PeakDetailsQueryByIdQuery.Peak] from the network.
     *
     * Throws [ApiException] if the API returns no peak.
     */
    override suspend fun refreshPeak(id: String) {
        // The block's value is Unit, so callers learn of success only by the absence of an
        // exception.
        return withContext(context = defaultDispatcher) {
            val call = queryPeakByIdOrIdentifiers(id).fetchPolicy(FetchPolicy.NetworkOnly)
            val result = call.executeThrowing().peaks
            // An empty result is wrapped in ApiException so callers see one of the declared
            // exception types.
            if (result.isEmpty()) {
                throw ApiException(NoSuchElementException())
            }
        }
    }

    fun queryPeakByIdOrIdentifiers(id: String): ApolloCall<PeakDetailsQueryByIdQuery.Data> {
        // URN ids may hold several ';'-separated identifiers
        val isOverlandingPeak = id.startsWith("urn:")

        // For example, "urn:a;urn:b" filters by identifiers intersecting ["urn:a", "urn:b"], while
        // "12345" filters by id "12345".
        val query = PeakDetailsQueryByIdQuery(
            filter = if (isOverlandingPeak) {
                PeakFilter(
                    identifiers = Optional.present(
                        StringsFilter(
                            intersects = Optional.present(id.split(";")),
                        ),
                    ),
                )
            } else {
                PeakFilter(
                    id = Optional.present(value = id),
                )
            },
        )

        // The call is returned unexecuted, so each caller sets its own fetch policy before running
        // it.
        return supergraphClient.query(query = query)
    }
}
