/*
 * Assembles a SupergraphClient from an ApolloClient, a SavedQueryManager, a SavedQueryScheduler
 * and a CoroutineDispatcher, passing all four to SupergraphModule's provider method. get() pulls
 * one value from each held provider per call and keeps no client, so whether callers share one
 * client depends on how these providers are scoped. The static method accepts the four values
 * directly for callers that resolve them elsewhere.
 */
package com.galrotra.core.supergraph.di;

import com.apollographql.apollo.ApolloClient;
import com.galrotra.core.supergraph.SavedQueryScheduler;
import com.galrotra.core.supergraph.SupergraphClient;
import com.galrotra.core.supergraph.data.SavedQueryManager;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SupergraphModule_ProvideSupergraphClientFactory implements Provider {
    private final Provider<ApolloClient> apolloClientProvider;
    private final Provider<SavedQueryManager> savedQueryManagerProvider;
    private final Provider<SavedQueryScheduler> schedulerProvider;
    private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

    public SupergraphModule_ProvideSupergraphClientFactory(Provider<ApolloClient> apolloClientProvider, Provider<SavedQueryManager> savedQueryManagerProvider, Provider<SavedQueryScheduler> schedulerProvider, Provider<CoroutineDispatcher> defaultDispatcherProvider) {
        this.apolloClientProvider = apolloClientProvider;
        this.savedQueryManagerProvider = savedQueryManagerProvider;
        this.schedulerProvider = schedulerProvider;
        this.defaultDispatcherProvider = defaultDispatcherProvider;
    }

    @Override
    public SupergraphClient get() {
        // Arguments are resolved left to right: client, manager, scheduler, then dispatcher; a
        // provider that throws stops the later ones from being asked.
        return provideSupergraphClient(apolloClientProvider.get(), savedQueryManagerProvider.get(), schedulerProvider.get(), defaultDispatcherProvider.get());
    }

    public static SupergraphClient provideSupergraphClient(ApolloClient apolloClient, SavedQueryManager savedQueryManager, SavedQueryScheduler scheduler, CoroutineDispatcher defaultDispatcher) {
        // checkNotNullFromProvides turns a null client from the module into a
        // NullPointerException.
        return Preconditions.checkNotNullFromProvides(SupergraphModule.INSTANCE.provideSupergraphClient(apolloClient, savedQueryManager, scheduler, defaultDispatcher));
    }
}
