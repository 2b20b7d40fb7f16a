package com.galrotra.ui.compose.paging

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource

/**
 * Creates a pager that handles pagination for the provided [list] in memory.
 *
 * @param config configuration for pagination behavior
 * @param list the list of items to paginate
 * @return a [Pager] instance for the provided list of items
 */
fun <T : Any> newInMemoryPager(
    config: PagingConfig,
    list: List<T>,
): Pager<Int, T> = Pager(config) { InMemoryPagingSource(list) }

/**
 * Basic logic for loading a page of items from a list of items with pagination handling
 *
 * @param pageToLoad the page number to load (0-based). If null, the first page is loaded.
 * @param loadItemsCount the number of items to load in this page
 * @param items the full list of items to paginate
 * @return a [PagingSource.LoadResult] instance containing the requested page of items, along with previous and next page keys
 */
fun <T : Any> windowedBufferPager(
    pageToLoad: Int?,
    loadItemsCount: Int,
    items: List<T>,
): PagingSource.LoadResult<Int, T> {
    // An empty list gives one empty page with no keys, so no further loads are requested.
    if (items.isEmpty()) {
        return PagingSource.LoadResult.Page(emptyList(), null, null)
    }

    val targetPage = if (pageToLoad == null) {
        0
    } else {
        // Ensure targetPage is within valid bounds
        val lastIndex = items.lastIndex
        // This is the start index of the requested page. With 25 items and 10 per page, page 2
        // starts at 20 and is kept. Page 3 starts at 30, and so does any negative page, so both
        // fall back to 24 / 10 = 2.
        val pageRange = pageToLoad * loadItemsCount
        // The targetPage is within bounds only if its start index is valid
        if (pageRange in 0..lastIndex) {
            pageToLoad
        } else {
            items.lastIndex / loadItemsCount // Use the largest valid page instead
        }
    }

    val startIndex = targetPage * loadItemsCount
    // Clamped to the list size, so the last page may be short: page 2 of 25 items covers 20 until
    // 25.
    val endIndex = (startIndex + loadItemsCount).coerceIn(0..(items.lastIndex + 1))

    val prevPageNumber = if (startIndex == 0 || targetPage == 0) {
        null
    } else {
        targetPage - 1
    }
    // A page that reaches the end of the list gets no next key, which ends appending.
    val nextPageNumber = if (endIndex != items.size) {
        targetPage + 1
    } else {
        null
    }
    return PagingSource.LoadResult.Page(
        data = items.subList(startIndex, endIndex),
        prevKey = prevPageNumber,
        nextKey = nextPageNumber
    )
}
