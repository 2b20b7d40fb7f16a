/*
 * Supplies a CacheKeyExtractor by resolving an ApolloClient from the held provider and passing it
 * to SupergraphModule's provider method. The static method does the same for a caller that already
 * holds a client.
 */
package com.galrotra.core.supergraph.di;

import com.apollographql.apollo.ApolloClient;
import com.galrotra.core.supergraph.cache.CacheKeyExtractor;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SupergraphModule_ProvideCacheKeyExtractor$supergraph_releaseFactory implements Provider {
    private final Provider apolloClientProvider;

    public SupergraphModule_ProvideCacheKeyExtractor$supergraph_releaseFactory(Provider apolloClientProvider) {
        this.apolloClientProvider = apolloClientProvider;
    }

    @Override
    public CacheKeyExtractor get() {
        // The provider is untyped, so its value must be an ApolloClient or this cast throws
        // ClassCastException.
        return provideCacheKeyExtractor$supergraph_release((ApolloClient) this.apolloClientProvider.get());
    }

    public static CacheKeyExtractor provideCacheKeyExtractor$supergraph_release(ApolloClient apolloClient) {
        // checkNotNullFromProvides throws NullPointerException if the module method returns null.
        return Preconditions.checkNotNullFromProvides(SupergraphModule.INSTANCE.provideCacheKeyExtractor$supergraph_release(apolloClient));
    }
}
