/*
 * Lists the user's favourite hike routes one page at a time. HikeRouteFavorites makes the
 * supergraph query for a page and converts its answer into a paging page of FavoriteItems.
 * HikeTrailsEntry displays them through the shared favourites list with its default view model.
 */
package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.hiketrails

import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.galrotra.core.supergraph.SupergraphClient
import com.galrotra.galrotra.R
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.utils.FavoriteContentEntry
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.utils.FavoriteEntryDependencies
import com.galrotra.galrotra.content.presentation.contentcollection.content.utils.model.favorite.FavoritableType
import com.galrotra.galrotra.content.presentation.contentcollection.content.utils.model.favorite.FavoriteItem
import com.galrotra.galrotra.content.presentation.contentcollection.content.utils.model.favorite.favoritesPage
import com.galrotra.supergraph.HikeRouteAllFavoritesQuery
import javax.inject.Inject

/** The user's saved hike routes, from the supergraph's favourites. */
class HikeRouteFavorites @Inject constructor(override val supergraphClient: SupergraphClient) : FavoritableType {
    override val title: Int get() = R.string.my_content_saved_hike_routes
    /**
     * One empty text is shared by all the route types.
     */
    override val emptyMessage: Int get() = R.string.collection_empty_trails_message

    /**
     * Optional.presentIfNotNull turns a null cursor into Absent, so the first call fetches from
     * the start; sortBy and filter are never sent.
     */
    override fun allFavoritesPageQuery(after: String?, first: Int) = HikeRouteAllFavoritesQuery(
        first = Optional.present(first), after = Optional.presentIfNotNull(after), sortBy = Optional.Absent, filter = Optional.Absent,
    )

    /**
     * The as? cast gives null for any other data, and because this is let and not ?.let, the page
     * is still built, empty and without a next key. Edges with no hike-route entity are dropped.
     * With hasNextPage true and endCursor null, the next key is null and paging stops.
     */
    override fun allFavoritesPageResponse(data: Query.Data?) = (data as? HikeRouteAllFavoritesQuery.Data)?.favoriteConnection.let { connection ->
        favoritesPage(
            connection?.edges.orEmpty().mapNotNull { it.node?.entity?.onHikeRoute?.hikeRouteFavoriteModel }.map { FavoriteItem(it.id, it.name) },
            connection?.pageInfo?.endCursor, connection?.pageInfo?.hasNextPage == true,
        )
    }
}

/** The saved tab's hike routes. */
class HikeTrailsEntry @Inject constructor(dependencies: FavoriteEntryDependencies, queries: HikeRouteFavorites) : FavoriteContentEntry(dependencies, queries)
