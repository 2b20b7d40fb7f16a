/*
 * Loads favorites page by page for Jetpack Paging. Each load builds a query from the string cursor
 * key and the requested size, runs it through the GraphQL client on the IO dispatcher, and lets
 * the queries object turn the response data into a LoadResult. Failures are logged and returned as
 * an error result.
 */
package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.utils

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import com.galrotra.common.utils.CoroutineUtils
import com.galrotra.galrotra.content.presentation.contentcollection.content.utils.model.favorite.FavoritePagingQueries
import com.galrotra.galrotra.retrofit.graphql.GraphQLClient
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import timber.log.Timber

class FavoritePagingCaller(
    val queries: FavoritePagingQueries,
    val graphQLClient: GraphQLClient,
    val ioDispatcher: CoroutineDispatcher,
) : PagingSource<String, Any>() {

    // The refresh key is the next key of the page before the anchor page.
    override fun getRefreshKey(state: PagingState<String, Any>): String? =
        state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            // If no page is found, indexOf gives -1, so the lookup below uses -2 and returns null.
            val anchorPageIndex = state.pages.indexOf(anchorPage)
            // For an anchor on page index 2, this returns page 1's nextKey, which is page 2's
            // start key. For the first page, index -1 gives null, so the refresh starts from the
            // beginning.
            state.pages.getOrNull(anchorPageIndex - 1)?.nextKey
        }

    override suspend fun load(params: LoadParams<String>): LoadResult<String, Any> {
        return withContext(ioDispatcher) {
            // The catch maps any failure to an error result, so paging can show an error and retry.
            try {
                // The key is null on the first load, and loadSize is then the initial load size,
                // which by default is 3 × 20 = 60.
                val query = queries.allFavoritesPageQuery(
                    params.key,
                    params.loadSize,
                )

                val response = graphQLClient.query(query).executeV3()

                queries.allFavoritesPageResponse(response.data)
            } catch (e: Throwable) {
                // This runs before logging and wrapping, so an exception this helper rethrows
                // leaves load instead of becoming an Error result.
                CoroutineUtils.rethrowIfCancelled(e)
                Timber.e(e)
                LoadResult.Error<String, Any>(e)
            }
        }
    }
}
