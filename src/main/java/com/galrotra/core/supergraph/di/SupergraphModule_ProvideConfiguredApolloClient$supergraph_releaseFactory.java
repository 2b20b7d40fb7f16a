/*
 * Builds the configured ApolloClient from three inputs, a base ApolloClient, a
 * NormalizedCacheFactory and a list of CacheKeySpecification, all handed to SupergraphModule's
 * provider method. get() asks each provider for a fresh value on every call and keeps no result,
 * so any reuse of the client depends on how the supplied providers are scoped. The static method
 * lets a caller pass already resolved values and skip the providers.
 */
package com.galrotra.core.supergraph.di;

import com.apollographql.apollo.ApolloClient;
import com.apollographql.apollo.cache.normalized.api.NormalizedCacheFactory;
import com.galrotra.core.supergraph.CacheKeySpecification;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.List;

public final class SupergraphModule_ProvideConfiguredApolloClient$supergraph_releaseFactory implements Provider {
    private final Provider<ApolloClient> apolloClientProvider;
    private final Provider<NormalizedCacheFactory> normalizedCacheFactoryProvider;
    private final Provider<List<CacheKeySpecification>> cacheKeySpecificationsProvider;

    public SupergraphModule_ProvideConfiguredApolloClient$supergraph_releaseFactory(Provider<ApolloClient> apolloClientProvider, Provider<NormalizedCacheFactory> normalizedCacheFactoryProvider, Provider<List<CacheKeySpecification>> cacheKeySpecificationsProvider) {
        this.apolloClientProvider = apolloClientProvider;
        this.normalizedCacheFactoryProvider = normalizedCacheFactoryProvider;
        this.cacheKeySpecificationsProvider = cacheKeySpecificationsProvider;
    }

    @Override
    public ApolloClient get() {
        // Java evaluates arguments left to right, so the base client is resolved before the cache
        // factory and then the specification list.
        return provideConfiguredApolloClient$supergraph_release(apolloClientProvider.get(), normalizedCacheFactoryProvider.get(), cacheKeySpecificationsProvider.get());
    }

    public static ApolloClient provideConfiguredApolloClient$supergraph_release(ApolloClient apolloClient, NormalizedCacheFactory normalizedCacheFactory, List<CacheKeySpecification> cacheKeySpecifications) {
        // A null from the module method becomes a NullPointerException here, so no caller receives
        // a null client.
        return Preconditions.checkNotNullFromProvides(SupergraphModule.INSTANCE.provideConfiguredApolloClient$supergraph_release(apolloClient, normalizedCacheFactory, cacheKeySpecifications));
    }
}
