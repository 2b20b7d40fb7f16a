/*
 * Loads one ski region's zones from the supergraph, a page at a time and forward only. Each load
 * queries by region id and the previous page's end cursor, on the given dispatcher, using the
 * network first when online. A page's next key is the end cursor only while the server reports
 * more pages. Missing data and thrown errors become LoadResult.Error.
 */
package com.galrotra.galrotra.ski.data.pager

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.apollographql.apollo.api.Optional
import com.galrotra.backcountry.common.data.util.networkFirstIfOnlinePolicy
import com.galrotra.core.log.Log
import com.galrotra.core.network.connectivity.ConnectivityUtils
import com.galrotra.core.supergraph.SupergraphClient
import com.galrotra.supergraph.SkiTourRegionZonesListQuery
import com.galrotra.supergraph.fragment.SkiTourZonePreviewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Pages the zones of one ski region, forward only, keyed by the server's end cursor.
 */
class SkiTourZonesPagingSource(
    val supergraphClient: SupergraphClient,
    val connectivityUtils: ConnectivityUtils,
    val regionId: String,
    val defaultDispatcher: CoroutineDispatcher
) : PagingSource<String, SkiTourZonePreviewModel>() {
    /**
     * Returns the next key of the page before the one closest to the anchor, which is the key that
     * loaded that page. For an anchor in the first page, getOrNull(-1) gives null, and the refresh
     * starts from the beginning.
     */
    override fun getRefreshKey(state: PagingState<String, SkiTourZonePreviewModel>): String? =
        state.anchorPosition?.let {
            val current = state.pages.indexOf(state.closestPageToPosition(it))
            state.pages.getOrNull(current - 1)?.nextKey
        }

    override suspend fun load(params: LoadParams<String>): LoadResult<String, SkiTourZonePreviewModel> =
        withContext(defaultDispatcher) {
            try {
                // On the first load params.key is null, so the query is sent with an explicit null
                // cursor.
                val response = supergraphClient.query(SkiTourRegionZonesListQuery(regionId, Optional.present(params.key)))
                    .networkFirstIfOnlinePolicy(connectivityUtils.online).execute()
                // The exception is logged even when data came back with it. Only missing zone data
                // fails the load.
                response.exception?.let { Log.e("Error fetching ski zones", it) }
                // Only the first snow region in the response is read.
                val zones = response.data?.snowRegions?.firstOrNull()?.zonesConnection
                    ?: return@withContext LoadResult.Error(response.exception ?: IllegalStateException("No ski zones"))
                val endCursor = zones.pageInfo?.endCursor
                // prevKey is always null because paging is forward only. When hasNextPage is true
                // but no cursor is given, the paging ends.
                LoadResult.Page(
                    data = zones.edges.mapNotNull { it.node?.skiTourZonePreviewModel },
                    prevKey = null,
                    nextKey = if (zones.pageInfo?.hasNextPage == true && endCursor != null) endCursor else null,
                )
            } catch (e: Exception) {
                // Cancellation is rethrown so the paging library can stop the load; every other
                // exception becomes an error result.
                if (e is kotlinx.coroutines.CancellationException) throw e
                Log.e("Error fetching ski zones", e)
                LoadResult.Error(e)
            }
        }
}
