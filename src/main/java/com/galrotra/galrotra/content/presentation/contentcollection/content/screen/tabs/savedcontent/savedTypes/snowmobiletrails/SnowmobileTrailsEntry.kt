/*
 * Lists the user's favourite snowmobile routes page by page. SnowmobileRouteFavorites builds each
 * page's supergraph query and turns the answer into a paging page. SnowmobileTrailsEntry shows
 * them through the shared favourites list and the default FavoriteViewModel.
 */
package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.snowmobiletrails

import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.galrotra.core.supergraph.SupergraphClient
import com.galrotra.galrotra.R
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.utils.FavoriteContentEntry
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.utils.FavoriteEntryDependencies
import com.galrotra.galrotra.content.presentation.contentcollection.content.utils.model.favorite.FavoritableType
import com.galrotra.galrotra.content.presentation.contentcollection.content.utils.model.favorite.FavoriteItem
import com.galrotra.galrotra.content.presentation.contentcollection.content.utils.model.favorite.favoritesPage
import com.galrotra.supergraph.SnowmobileRouteAllFavoritesQuery
import javax.inject.Inject

/** The user's saved snowmobile routes, from the supergraph's favourites. */
class SnowmobileRouteFavorites @Inject constructor(override val supergraphClient: SupergraphClient) : FavoritableType {
    override val title: Int get() = R.string.my_content_saved_snowmobile_routes
    /**
     * Shares its empty text with the other route types.
     */
    override val emptyMessage: Int get() = R.string.collection_empty_trails_message

    /**
     * A missing cursor is sent as Absent, meaning the list starts at the beginning; only first is
     * always present, and sortBy and filter stay absent.
     */
    override fun allFavoritesPageQuery(after: String?, first: Int) = SnowmobileRouteAllFavoritesQuery(
        first = Optional.present(first), after = Optional.presentIfNotNull(after), sortBy = Optional.Absent, filter = Optional.Absent,
    )

    /**
     * Because let runs even when the cast gives null, foreign or missing data becomes an empty
     * page with no next key. Edges without a snowmobile-route entity are left out. endCursor is
     * used as the next key only while hasNextPage is true.
     */
    override fun allFavoritesPageResponse(data: Query.Data?) = (data as? SnowmobileRouteAllFavoritesQuery.Data)?.favoriteConnection.let { connection ->
        favoritesPage(
            connection?.edges.orEmpty().mapNotNull { it.node?.entity?.onSnowmobileRoute?.snowmobileRouteFavoriteModel }.map { FavoriteItem(it.id, it.name) },
            connection?.pageInfo?.endCursor, connection?.pageInfo?.hasNextPage == true,
        )
    }
}

/** The saved tab's snowmobile routes. */
class SnowmobileTrailsEntry @Inject constructor(dependencies: FavoriteEntryDependencies, queries: SnowmobileRouteFavorites) : FavoriteContentEntry(dependencies, queries)
