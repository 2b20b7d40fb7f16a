/*
 * Reads one campsite the same way the campground repository reads campgrounds. getCampsite watches
 * only the normalized cache for the first matching campsite. refreshCampsite runs the same query
 * against the network and raises ApiException when no campsite matches. Both go through
 * queryByIdOrIdentifiers, so identical arguments address the same query.
 */
package com.galrotra.backcountry.camping.data

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.cache.normalized.FetchPolicy
import com.apollographql.apollo.cache.normalized.fetchPolicy
import com.apollographql.apollo.cache.normalized.watch
import com.galrotra.core.network.ApiException
import com.galrotra.core.network.apollo.executeThrowing
import com.galrotra.core.supergraph.SupergraphClient
import com.galrotra.supergraph.CampsiteDetailsQueryByIdQuery
import com.galrotra.supergraph.type.CampsiteFilter
import com.galrotra.supergraph.type.StringsFilter
import java.util.NoSuchElementException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class CampsiteRepositoryImpl(
    private val supergraphClient: SupergraphClient,
    private val defaultDispatcher: CoroutineDispatcher,
) : CampsiteRepository {

    /**
     * A cache miss or an empty list yields no emission, so collectors wait until a refresh stores
     * data. Equal consecutive campsites are suppressed, and the upstream work runs on
     * defaultDispatcher.
     */
    override fun getCampsite(id: String, routesLimit: Int): Flow<CampsiteDetailsQueryByIdQuery.Campsite> =
        queryByIdOrIdentifiers(id, routesLimit)
            .fetchPolicy(FetchPolicy.CacheOnly)
            .watch()
            .map { it.data?.campsites?.firstOrNull() }
            .filterNotNull()
            .distinctUntilChanged()
            .flowOn(defaultDispatcher)

    override suspend fun refreshCampsite(id: String, routesLimit: Int) = withContext(defaultDispatcher) {
        val result = queryByIdOrIdentifiers(id, routesLimit)
            .fetchPolicy(FetchPolicy.NetworkOnly)
            .executeThrowing()

        // Turns an empty match into an ApiException wrapping NoSuchElementException rather than a
        // normal return.
        if (result.campsites.isEmpty()) {
            throw ApiException(NoSuchElementException())
        }
    }

    fun queryByIdOrIdentifiers(id: String, routesLimit: Int): ApolloCall<CampsiteDetailsQueryByIdQuery.Data> {
        // The id's prefix decides whether it is matched against identifiers or used as an id
        val filters = if (id.startsWith("urn:")) {
            // Ids starting with "urn:" are split on semicolons, so "urn:a;urn:b" matches campsites
            // having either identifier.
            CampsiteFilter(identifiers = Optional.present(StringsFilter(intersects = Optional.present(id.split(";")))))
        } else {
            CampsiteFilter(id = Optional.present(id))
        }
        return supergraphClient.query(
            CampsiteDetailsQueryByIdQuery(
                filter = filters,
                campsiteNearbyLimit = Optional.present(routesLimit),
                campgroundNearbyLimit = Optional.present(routesLimit),
            )
        )
    }
}
