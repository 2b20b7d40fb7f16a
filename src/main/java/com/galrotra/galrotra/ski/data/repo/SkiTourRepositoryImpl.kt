/*
 * Fetches ski touring regions, zones, routes and their publishers through the supergraph GraphQL
 * client. Each suspend method switches to defaultDispatcher, builds one query, applies
 * networkFirstIfOnlinePolicy with the current connectivityUtils.online value, executes it, and
 * hands both the call and a mapData lambda to queryAndMapLoggingErrors. That lambda picks a single
 * entity or list out of the response. Zone lists are paged instead, through one Pager per region
 * id kept in the class's only mutable state.
 */
package com.galrotra.galrotra.ski.data.repo

import androidx.paging.Pager
import androidx.paging.PagingConfig
import com.apollographql.apollo.api.Optional
import com.galrotra.backcountry.common.data.util.queryAndMapLoggingErrors
import com.galrotra.backcountry.common.data.util.networkFirstIfOnlinePolicy
import com.galrotra.common.result.ONXResult
import com.galrotra.core.network.connectivity.ConnectivityUtils
import com.galrotra.core.supergraph.SupergraphClient
import com.galrotra.galrotra.ski.data.pager.SkiTourZonesPagingSource
import com.galrotra.supergraph.SkiTourRegionDetailsQueryByIdQuery
import com.galrotra.supergraph.SkiTourRegionPublisherQueryByIdQuery
import com.galrotra.supergraph.SkiTourRouteDetailsQueryByIdQuery
import com.galrotra.supergraph.SkiTourRoutePreviewQueryByIdQuery
import com.galrotra.supergraph.SkiTourRoutePublisherQueryByIdQuery
import com.galrotra.supergraph.SkiTourZoneDetailsQueryByIdQuery
import com.galrotra.supergraph.SkiTourZonePublisherQueryByIdQuery
import com.galrotra.supergraph.SkiTourZoneRoutesListQuery
import com.galrotra.supergraph.fragment.SkiTourRoutePreviewModel
import com.galrotra.supergraph.fragment.SkiTourZonePreviewModel
import com.galrotra.supergraph.type.SnowRouteFilter
import com.galrotra.supergraph.type.SnowRoutePurpose
import com.galrotra.supergraph.type.StringsFilter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class SkiTourRepositoryImpl(
    private val supergraphClient: SupergraphClient,
    private val connectivityUtils: ConnectivityUtils,
    private val defaultDispatcher: CoroutineDispatcher
) : SkiTourRepository {

    /**
     * Keyed by region id, so repeated calls for the same region return the same Pager. Entries are
     * never removed here, so the map grows by one entry for each distinct region id requested.
     */
    private val regionIdToZoneListPager = mutableMapOf<String, Pager<String, SkiTourZonePreviewModel>>()

    /**
     * The query answers with a list of regions, and only the first is kept; an empty list maps to
     * null data.
     */
    override suspend fun skiRegionDetailsById(id: String) = withContext(defaultDispatcher) {
        queryAndMapLoggingErrors(
            query = {
                supergraphClient.query(
                    SkiTourRegionDetailsQueryByIdQuery(id = id)
                ).networkFirstIfOnlinePolicy(connectivityUtils.online).execute()
            },
            errorMessage = "Error fetching ski region details",
            mapData = { it.snowRegions.firstOrNull() }
        )
    }
    
    override fun skiZonesInRegion(regionId: String): Pager<String, SkiTourZonePreviewModel> {
        // getOrPut builds the Pager only on the first call for a region id. Later calls skip the
        // lambda and reuse the stored instance.
        return regionIdToZoneListPager.getOrPut(regionId) {
            // With pageSize 20 and the Paging library's default initial load of three pages, the
            // first load asks for 60 zones. The factory builds a fresh SkiTourZonesPagingSource
            // whenever the Pager needs one, for example after invalidation, because an invalidated
            // PagingSource cannot be reused.
            Pager(
                config = PagingConfig(pageSize = 20),
                pagingSourceFactory = {
                    SkiTourZonesPagingSource(
                        supergraphClient = supergraphClient,
                        connectivityUtils = connectivityUtils,
                        regionId = regionId,
                        defaultDispatcher = defaultDispatcher
                    )
                }
            )
        }
    }

    /**
     * The response's snowZone field may itself be null, and that null is passed through as the
     * mapped data.
     */
    override suspend fun skiZoneDetailsById(id: String) = withContext(defaultDispatcher) {
        queryAndMapLoggingErrors(
            query = {
                supergraphClient.query(
                    SkiTourZoneDetailsQueryByIdQuery(id = id)
                ).networkFirstIfOnlinePolicy(connectivityUtils.online).execute()
            },
            errorMessage = "Error fetching ski zone details",
            mapData = { it.snowZone }
        )
    }

    override suspend fun skiRoutesInZone(
        zoneId: String,
        routePurpose: SnowRoutePurpose?
    ) = withContext(defaultDispatcher) {
        // A null routePurpose becomes an absent Optional, so the purpose variable is left out of
        // the request. The result is null when snowZone or its routes are null; otherwise each
        // route becomes its preview fragment, and no routes give an empty list.
        queryAndMapLoggingErrors(
            query = {
                supergraphClient.query(
                    SkiTourZoneRoutesListQuery(
                        zoneId = zoneId,
                        purpose = Optional.presentIfNotNull(routePurpose)
                    )
                ).networkFirstIfOnlinePolicy(connectivityUtils.online).execute()
            },
            errorMessage = "Error fetching ski routes in zone",
            mapData = { it.snowZone?.routes?.map { route -> route.skiTourRoutePreviewModel } }
        )
    }

    /**
     * Filters only by route id and keeps the first matching route.
     */
    override suspend fun skiRouteDetailsById(id: String) = withContext(defaultDispatcher) {
        queryAndMapLoggingErrors(
            query = {
                supergraphClient.query(
                    SkiTourRouteDetailsQueryByIdQuery(
                        filter = SnowRouteFilter(
                            id = Optional.presentIfNotNull(id)
                        )
                    )
                ).networkFirstIfOnlinePolicy(connectivityUtils.online).execute()
            },
            errorMessage = "Error fetching ski route details",
            mapData = { it.snowRoutes.firstOrNull() }
        )
    }
    
    override suspend fun skiRoutePreviewById(id: String) = withContext(defaultDispatcher) {
        // Chooses the filter from the id's form. An id starting with "urn:" is matched on karma
        // identifiers; any other id is matched as a plain route id.
        queryAndMapLoggingErrors(
            query = {
                // "urn:" ids hold one or more karma identifiers separated by ';'
                val filter = if (id.startsWith("urn:")) {
                    // The split keeps the "urn:" prefix on each part. For example, "urn:a;urn:b"
                    // yields ["urn:a", "urn:b"], an id without ';' yields a one-element list, and
                    // a trailing ';' adds an empty string.
                    val identifiers = id.split(';')
                    SnowRouteFilter(
                        karmaIdentifiers =  Optional.present(StringsFilter(intersects = Optional.present(identifiers))),
                    )
                } else {
                    SnowRouteFilter(id = Optional.present(id))
                }
                supergraphClient.query(
                    SkiTourRoutePreviewQueryByIdQuery(filter = filter)
                ).networkFirstIfOnlinePolicy(connectivityUtils.online).execute()
            },
            errorMessage = "Error fetching ski route preview",
            mapData = { it.snowRoutesConnection?.edges?.firstOrNull()?.node?.skiTourRoutePreviewModel }
        )
    }
    
    /**
     * Uses the same details query as skiRouteDetailsById, but matches routes whose karma
     * identifiers intersect the given list. The arguments here are non-null, so presentIfNotNull
     * always yields present values, and an empty list is sent as an empty list. Only the first
     * matching route is returned.
     */
    override suspend fun skiRouteDetailsByIdentifiers(identifiers: List<String>) = withContext(defaultDispatcher) {
        queryAndMapLoggingErrors(
            query = {
                supergraphClient.query(
                    SkiTourRouteDetailsQueryByIdQuery(
                        filter = SnowRouteFilter(
                            karmaIdentifiers = Optional.presentIfNotNull(
                                StringsFilter(
                                    intersects = Optional.presentIfNotNull(identifiers)
                                )
                            )
                        )
                    )
                ).networkFirstIfOnlinePolicy(connectivityUtils.online).execute()
            },
            errorMessage = "Error fetching ski route details",
            mapData = { it.snowRoutes.firstOrNull() }
        )
    }

    /**
     * The region publisher query returns a list of regions, and only the first is kept.
     */
    override suspend fun skiRegionPublisherById(regionId: String) = withContext(defaultDispatcher) {
        queryAndMapLoggingErrors(
            query = {
                supergraphClient.query(
                    SkiTourRegionPublisherQueryByIdQuery(regionId)
                ).networkFirstIfOnlinePolicy(connectivityUtils.online).execute()
            },
            errorMessage = "Error fetching ski region publisher",
            mapData = { it.snowRegions.firstOrNull() }
        )
    }

    /**
     * The zone publisher comes from the nullable snowZone field.
     */
    override suspend fun skiZonePublisherById(zoneId: String) = withContext(defaultDispatcher) {
        queryAndMapLoggingErrors(
            query = {
                supergraphClient.query(
                    SkiTourZonePublisherQueryByIdQuery(zoneId)
                ).networkFirstIfOnlinePolicy(connectivityUtils.online).execute()
            },
            errorMessage = "Error fetching ski zone publisher",
            mapData = { it.snowZone }
        )
    }

    /**
     * As with regions, only the first route in snowRoutes is kept, and an empty list gives null.
     */
    override suspend fun skiRoutePublisherById(routeId: String) = withContext(defaultDispatcher) {
        queryAndMapLoggingErrors(
            query = {
                supergraphClient.query(
                    SkiTourRoutePublisherQueryByIdQuery(routeId)
                ).networkFirstIfOnlinePolicy(connectivityUtils.online).execute()
            },
            errorMessage = "Error fetching ski route publisher",
            mapData = { it.snowRoutes.firstOrNull() }
        )
    }
}
