/*
 * Gives Hilt the Guide chat's network pieces in the singleton component. The GraphQL interface is
 * bound to its Apollo-backed client, and the repository is built from that client and the default
 * dispatcher.
 */
package com.galrotra.galrotra.sidekick.di

import com.apollographql.apollo.ApolloClient
import com.galrotra.core.coroutines.DefaultDispatcher
import com.galrotra.galrotra.sidekick.SidekickRepository
import com.galrotra.galrotra.sidekick.graphql.SidekickGraphQL
import com.galrotra.galrotra.sidekick.graphql.SidekickGraphQLClient
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineDispatcher

/** The Guide chat's GraphQL client (on the app's supergraph Apollo client) and its repository. */
@Module
@InstallIn(SingletonComponent::class)
object SidekickModule {
    /**
     * There is no scope annotation, so each injection gets a new client around the ApolloClient it
     * is given.
     */
    @Provides
    fun provideSidekickGraphQL(apolloClient: ApolloClient): SidekickGraphQL = SidekickGraphQLClient(apolloClient)

    /**
     * Also unscoped. Its GraphQL client comes from the provider above.
     */
    @Provides
    fun provideSidekickRepository(
        @DefaultDispatcher defaultDispatcher: CoroutineDispatcher,
        graphQLClient: SidekickGraphQL,
    ): SidekickRepository = SidekickRepository(defaultDispatcher, graphQLClient)
}
