/*
 * Loads a route's comments one page at a time for the Paging library, querying the supergraph with
 * the route identifiers and the cursor left by the previous page. Each load runs on the injected
 * dispatcher, with a fetch policy chosen from connectivityUtils.online. The comment connection is
 * read from the first returned route, whether it is a bike or a hike route. Its end cursor becomes
 * the next key only while more pages exist, and a refresh restarts from the key that led to the
 * page nearest the anchor.
 */
package com.galrotra.galrotra.featurequery.comments.data.pager

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.apollographql.apollo.api.Optional
import com.galrotra.backcountry.common.data.util.networkFirstIfOnlinePolicy
import com.galrotra.core.log.Log
import com.galrotra.core.network.connectivity.ConnectivityUtils
import com.galrotra.core.supergraph.SupergraphClient
import com.galrotra.supergraph.RouteWithCommentsQuery
import com.galrotra.supergraph.fragment.CommentConnection
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class CommentsPagingSource(
    val supergraphClient: SupergraphClient,
    val connectivityUtils: ConnectivityUtils,
    val identifiers: List<String>,
    val defaultDispatcher: CoroutineDispatcher
) : PagingSource<String, CommentConnection.Edge>() {
    // Refreshes from the cursor that led to the page closest to the anchor.
    override fun getRefreshKey(state: PagingState<String, CommentConnection.Edge>): String? {
        // With no anchor yet, this returns null, and a refresh then loads from the start because
        // load sends a null cursor.
        return state.anchorPosition?.let {
            val current = state.pages.indexOf(state.closestPageToPosition(it))
            // For the first page, or when no page is close, the index is 0 or -1, so getOrNull
            // gives null and the refresh begins at the start.
            val prev = state.pages.getOrNull(current - 1)
            prev?.nextKey
        }
    }

    override suspend fun load(params: LoadParams<String>): LoadResult<String, CommentConnection.Edge> =
        withContext(defaultDispatcher) {
            try {
                val routeWithCommentsQuery = RouteWithCommentsQuery(
                    identifiers = identifiers,
                    after = Optional.present(params.key)
                )

                val response = supergraphClient.query(routeWithCommentsQuery)
                    .networkFirstIfOnlinePolicy(connectivityUtils.online).execute()

                response.exception?.let { Log.e("Error fetching route comments", it) }
                response.errors?.forEach { Log.e("Error fetching route comments: ${it.message}") }

                // Only the first route edge is read; a bike route is preferred, then a hike route,
                // and any other node type yields null.
                val commentsConnection =
                    response.data?.routesConnection?.edges?.firstOrNull()?.node
                        ?.let {
                            if (it.onBikeRoute != null) {
                                it.onBikeRoute?.commentsConnection?.commentConnection
                            } else {
                                it.onHikeRoute?.commentsConnection?.commentConnection
                            }
                        }

                // A missing connection or edge list gives an error result, not an empty page.
                if (commentsConnection?.edges != null) {
                    val endCursor = commentsConnection.pageInfo.endCursor
                    // prevKey is always null, so paging only moves forward; hasNextPage true with
                    // cursor "c20" gives nextKey "c20", while a null cursor ends paging.
                    return@withContext LoadResult.Page(
                        data = commentsConnection.edges.orEmpty(),
                        prevKey = null,
                        nextKey = if (commentsConnection.pageInfo.hasNextPage && endCursor != null) {
                            endCursor
                        } else {
                            null
                        }
                    )
                }

                // The first GraphQL error message is preferred; any exception on the response is
                // only logged above.
                val errorMessage = response.errors?.firstOrNull()?.message
                    ?: "Error fetching route comments: data is null"

                LoadResult.Error(Throwable(errorMessage))
            } catch (e: Exception) {
                Log.e("Error fetching route comments", e)
                LoadResult.Error(e)
            }
        }
}
