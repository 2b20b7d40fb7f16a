/*
 * Builds a stream of favorites in pages of 20, where each paging source is a FavoritePagingCaller
 * built from the same queries, GraphQL client and dispatcher. Collectors read flow, which is the
 * Pager's flow exposed through FavoritePagingDatasource.
 */
package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.utils

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.galrotra.galrotra.content.presentation.contentcollection.content.utils.model.favorite.FavoritePagingQueries
import com.galrotra.galrotra.retrofit.graphql.GraphQLClient
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

open class FavoritePagerBase(
    val ioDispatcher: CoroutineDispatcher,
    val graphQLClient: GraphQLClient,
    val operations: FavoritePagingQueries,
) : FavoritePagingDatasource {

    /**
     * The factory makes a new source on every refresh or invalidation, because a PagingSource
     * can't be reused once it is invalidated.
     */
    val pager = Pager(
        config = PagingConfig(pageSize = 20),
        pagingSourceFactory = {
            FavoritePagingCaller(
                queries = operations,
                graphQLClient = graphQLClient,
                ioDispatcher = ioDispatcher
            )
        }
    )
    override val flow: Flow<PagingData<Any>> = pager.flow

}
