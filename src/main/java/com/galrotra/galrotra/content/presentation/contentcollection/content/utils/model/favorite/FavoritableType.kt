package com.galrotra.galrotra.content.presentation.contentcollection.content.utils.model.favorite

import androidx.annotation.StringRes
import androidx.paging.PagingSource.LoadResult
import com.galrotra.core.supergraph.SupergraphClient
import com.galrotra.supergraph.RemoveFavoriteMutation

/** A type of favourite the saved tab lists (hike routes, bike routes ...): its section title, empty text and query. */
interface FavoritableType : FavoritePagingQueries {
    @get:StringRes val title: Int
    @get:StringRes val emptyMessage: Int
    val supergraphClient: SupergraphClient

    /** Takes the entity [id] out of the user's favourites; throws when the server refuses. */
    suspend fun removeFavorite(id: String) {
        supergraphClient.mutation(RemoveFavoriteMutation(id)).execute().dataOrThrow()
    }
}

/** A favourite as the saved lists show it. */
data class FavoriteItem(val id: String, val name: String?)

/** A page of [items], with [endCursor] as the next key while [hasNextPage]. */
fun favoritesPage(items: List<FavoriteItem>, endCursor: String?, hasNextPage: Boolean): LoadResult.Page<String, Any> =
    LoadResult.Page(data = items, prevKey = null, nextKey = endCursor?.takeIf { hasNextPage })
