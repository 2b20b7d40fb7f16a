package com.galrotra.galrotra.content.presentation.contentcollection.content.utils.model.favorite

import androidx.paging.PagingSource.LoadResult
import com.apollographql.apollo.api.Query

/** A saved type's favourites query, a page at a time: the query for a page, and the page its answer gives. */
interface FavoritePagingQueries {
    /** The query for [first] favourites after the cursor [after] (null: from the start). */
    fun allFavoritesPageQuery(after: String?, first: Int): Query<*>

    /** The favourites of this type in [data] ([FavoriteItem]s), keyed on to the next page while the server has more. */
    fun allFavoritesPageResponse(data: Query.Data?): LoadResult.Page<String, Any>
}
