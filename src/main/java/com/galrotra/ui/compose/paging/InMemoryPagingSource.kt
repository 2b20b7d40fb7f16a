/*
 * Serves pages of a fixed in-memory list to Paging, using page numbers as keys. load logs the
 * request type, key and size, then defers to windowedBufferPager for clamping and neighbour keys.
 */
package com.galrotra.ui.compose.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.galrotra.core.log.Log

/**
 * Simple PagingSource implementation without any additional functionality besides standard paging source
 */
class InMemoryPagingSource<T : Any>(private val items: List<T>) : PagingSource<Int, T>() {

    /**
     * If the page closest to the anchor has prevKey 2, the refresh key is 3. A first page has no
     * prevKey, so its nextKey 1 gives 0. With no anchor, the result is null.
     */
    override fun getRefreshKey(state: PagingState<Int, T>) = state.anchorPosition?.let { position ->
        state.closestPageToPosition(position)?.prevKey?.plus(1)
            ?: state.closestPageToPosition(position)?.nextKey?.minus(1)
    }

    /**
     * This lets Paging reload directly at a distant key, and out-of-range keys are clamped in
     * load.
     */
    override val jumpingSupported: Boolean = true

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> {
        when(params)  {
            is LoadParams.Refresh -> {
                Log.d("Refresh", tag = "InMemoryPaging:")
                Log.d("page to load: ${params.key}, requested count: ${params.loadSize}", tag = "InMemoryPaging:")
            }
            is LoadParams.Prepend -> {
                Log.d("Prepend", tag = "InMemoryPaging:")
                Log.d("page to load: ${params.key}, requested count: ${params.loadSize}", tag = "InMemoryPaging:")
            }
            is LoadParams.Append -> {
                Log.d("Append", tag = "InMemoryPaging:")
                Log.d("page to load: ${params.key}, requested count: ${params.loadSize}", tag = "InMemoryPaging:")
            }
        }
        // A null key loads page 0. For example, key 4 with loadSize 10 on 25 items is past the
        // end, so page 2 is used instead: items 20 to 24, with prevKey 1 and nextKey null.
        return windowedBufferPager(params.key, params.loadSize, items)
    }
}
