/*
 * Supplies a route's comments and review data from the supergraph. Comments come as one Pager per
 * identifier list, loading pages of 20 through CommentsPagingSource; the pager is cached in a map,
 * so repeated calls with an equal list reuse it. Review data is queried on the injected dispatcher
 * and mapped to the first route node returned.
 */
package com.galrotra.galrotra.featurequery.comments.data.repo

import androidx.paging.Pager
import androidx.paging.PagingConfig
import com.galrotra.backcountry.common.data.util.networkFirstIfOnlinePolicy
import com.galrotra.backcountry.common.data.util.queryAndMapLoggingErrors
import com.galrotra.common.result.ONXResult
import com.galrotra.core.network.connectivity.ConnectivityUtils
import com.galrotra.core.supergraph.SupergraphClient
import com.galrotra.galrotra.featurequery.comments.data.pager.CommentsPagingSource
import com.galrotra.supergraph.RouteReviewDataByIdentifiersQuery
import com.galrotra.supergraph.fragment.CommentConnection
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class CommentsRepositoryImpl(
    val supergraphClient: SupergraphClient,
    val connectivityUtils: ConnectivityUtils,
    val defaultDispatcher: CoroutineDispatcher,
) : CommentsRepository {
    // One pager is kept per set of route identifiers.
    private val routeIdentifiersToPager: MutableMap<List<String>, Pager<String, CommentConnection.Edge>> =
        mutableMapOf()

    override fun getCommentsForRoute(identifiers: List<String>): Pager<String, CommentConnection.Edge> =
        routeIdentifiersToPager[identifiers] ?: Pager(
            config = PagingConfig(
                pageSize = 20
            ),
            pagingSourceFactory =
                { CommentsPagingSource(supergraphClient, connectivityUtils, identifiers, defaultDispatcher) }
        ).also {
            routeIdentifiersToPager[identifiers] = it
        }

    override suspend fun getRouteReviewData(identifiers: List<String>): ONXResult<RouteReviewDataByIdentifiersQuery.Node?> =
        withContext(context = defaultDispatcher) {
            queryAndMapLoggingErrors(
                query = {
                    supergraphClient.query(RouteReviewDataByIdentifiersQuery(identifiers))
                        .networkFirstIfOnlinePolicy(connectivityUtils.online)
                        .execute()
                },
                errorMessage = "Error fetching route review data",
                mapData = {
                    it.routesConnection?.edges?.firstOrNull()?.node
                }
            )
        }
}
