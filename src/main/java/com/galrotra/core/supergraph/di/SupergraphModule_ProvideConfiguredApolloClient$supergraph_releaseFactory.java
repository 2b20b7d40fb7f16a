package com.galrotra.core.supergraph.di;

import com.apollographql.apollo.ApolloClient;
import com.apollographql.apollo.cache.normalized.api.NormalizedCacheFactory;
import com.galrotra.core.supergraph.CacheKeySpecification;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.List;

public final class SupergraphModule_ProvideConfiguredApolloClient$supergraph_releaseFactory implements Provider {
    /**
     * All three arguments go to the module singleton unchanged; a null client throws
     * NullPointerException instead of reaching any injection site.
     */
    public static ApolloClient provideConfiguredApolloClient$supergraph_release(ApolloClient apolloClient, NormalizedCacheFactory normalizedCacheFactory, List<CacheKeySpecification> cacheKeySpecifications) {
        return Preconditions.checkNotNullFromProvides(SupergraphModule.INSTANCE.provideConfiguredApolloClient$supergraph_release(apolloClient, normalizedCacheFactory, cacheKeySpecifications));
    }
}
