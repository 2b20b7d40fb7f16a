/*
 * Reads one campground through the supergraph client in two steps: getCampground watches only the
 * normalized cache, and refreshCampground fetches from the network and fails when nothing matches.
 * Both build their call through queryById, so the same id and limits address the same query in
 * both paths. Collectors see nothing until the cache holds a matching campground.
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
import com.galrotra.supergraph.CampgroundDetailsQueryByIdQuery
import com.galrotra.supergraph.type.CampgroundFilter
import com.galrotra.supergraph.type.StringsFilter
import java.util.NoSuchElementException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class CampgroundRepositoryImpl(
    private val supergraphClient: SupergraphClient,
    private val defaultDispatcher: CoroutineDispatcher,
) : CampgroundRepository {

    /**
     * Emits the first campground of each cache result. filterNotNull drops a cache miss or an
     * empty list, and distinctUntilChanged skips updates that leave that campground equal. flowOn
     * moves the watch and the mapping onto defaultDispatcher, while collection stays in the
     * caller's context.
     */
    override fun getCampground(
        id: String,
        routesLimit: Int,
        campsitesLimit: Int,
    ): Flow<CampgroundDetailsQueryByIdQuery.Campground> =
        queryById(id, routesLimit, campsitesLimit)
            .fetchPolicy(FetchPolicy.CacheOnly)
            .watch()
            .map { it.data?.campgrounds?.firstOrNull() }
            .filterNotNull()
            .distinctUntilChanged()
            .flowOn(defaultDispatcher)

    override suspend fun refreshCampground(
        id: String,
        routesLimit: Int,
        campsitesLimit: Int,
    ) = withContext(defaultDispatcher) {
        val result = queryById(id, routesLimit, campsitesLimit)
            .fetchPolicy(FetchPolicy.NetworkOnly)
            .executeThrowing()

        // An empty list means no campground matched, so it is raised as an ApiException wrapping
        // NoSuchElementException instead of returning normally.
        if (result.campgrounds.isEmpty()) {
            throw ApiException(NoSuchElementException())
        }
    }

    fun queryById(
        id: String,
        routesLimit: Int,
        campsitesLimit: Int,
    ): ApolloCall<CampgroundDetailsQueryByIdQuery.Data> {
        // The id's prefix decides whether it is matched against identifiers or used as an id
        val filters = if (id.startsWith("urn:")) {
            // For example, "urn:a;urn:b" becomes the list ["urn:a", "urn:b"] and matches
            // campgrounds whose identifiers intersect it. An id without the prefix is sent
            // unchanged as the id filter.
            CampgroundFilter(identifiers = Optional.present(StringsFilter(intersects = Optional.present(id.split(";")))))
        } else {
            CampgroundFilter(id = Optional.present(id))
        }
        return supergraphClient.query(
            CampgroundDetailsQueryByIdQuery(
                filter = filters,
                campsiteLimit = Optional.present(campsitesLimit),
                nearbyRouteLimit = Optional.present(routesLimit)
            )
        )
    }
}
