/*
 * Wires the search stack for Hilt. A glyph use case over the glyph repository feeds the location
 * and private-land queries, and these join the coordinate query to make up the Search
 * implementation. The event manager is provided alongside. No binding carries a scope, so each
 * injection builds a new instance.
 */
package com.galrotra.search.searchby.impl.di

import com.apollographql.apollo.ApolloClient
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.core.coroutines.IODispatcher
import com.galrotra.galrotra.search.searchby.api.search.Search
import com.galrotra.search.SearchEventManager
import com.galrotra.search.SearchEventManagerImpl
import com.galrotra.search.searchby.api.search.SearchConfig
import com.galrotra.search.searchby.impl.glyph.GlyphForResultTypeUseCase
import com.galrotra.search.searchby.impl.glyph.SearchGlyphRepositoryImpl
import com.galrotra.search.searchby.impl.search.QueryByCoordinate
import com.galrotra.search.searchby.impl.search.QueryByCoordinateImpl
import com.galrotra.search.searchby.impl.search.QueryByLocation
import com.galrotra.search.searchby.impl.search.QueryByPrivateLand
import com.galrotra.search.searchby.impl.search.QueryByPrivateLandImpl
import com.galrotra.search.searchby.impl.search.QueryGQLByLocationImpl
import com.galrotra.search.searchby.impl.search.QueryToCoordinateConverter
import com.galrotra.search.searchby.impl.search.SearchByRepositoryImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineDispatcher

/** The search by mode over the supergraph: places, coordinates and private land, with the results' glyphs and the search's events. */
@Module
@InstallIn(SingletonComponent::class)
object SearchByModule {
    /**
     * Wraps the injected repository so that both Apollo-backed queries use the same glyph lookup.
     */
    @Provides
    fun provideGlyphForResultType(repository: SearchGlyphRepositoryImpl) = GlyphForResultTypeUseCase(repository)

    @Provides
    fun provideQueryByLocation(apolloClient: ApolloClient, glyphs: GlyphForResultTypeUseCase, searchConfig: SearchConfig): QueryByLocation =
        QueryGQLByLocationImpl(apolloClient, glyphs, searchConfig)

    /**
     * Coordinate search needs only the config and no network client.
     */
    @Provides
    fun provideQueryByCoordinate(searchConfig: SearchConfig): QueryByCoordinate = QueryByCoordinateImpl(searchConfig)

    /**
     * Private land also gets the IO dispatcher; the location query is built without one.
     */
    @Provides
    fun provideQueryByPrivateLand(
        apolloClient: ApolloClient,
        searchConfig: SearchConfig,
        glyphs: GlyphForResultTypeUseCase,
        @IODispatcher ioDispatcher: CoroutineDispatcher,
    ): QueryByPrivateLand = QueryByPrivateLandImpl(apolloClient, searchConfig, glyphs, ioDispatcher)

    /**
     * The converter is created here rather than injected, a new one with each Search.
     */
    @Provides
    fun provideSearch(privateLand: QueryByPrivateLand, location: QueryByLocation, coordinate: QueryByCoordinate): Search =
        SearchByRepositoryImpl(privateLand, location, coordinate, QueryToCoordinateConverter())

    /**
     * The event manager reads the same SearchConfig as the queries and sends its events through
     * the analytics use case.
     */
    @Provides
    fun provideSearchEventManager(send: SendAnalyticsEventUseCase, searchConfig: SearchConfig): SearchEventManager =
        SearchEventManagerImpl(send, searchConfig)
}
