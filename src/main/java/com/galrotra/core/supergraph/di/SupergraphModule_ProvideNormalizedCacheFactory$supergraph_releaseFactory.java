/*
 * Supplies the NormalizedCacheFactory that SupergraphModule builds from an Android Context. Each
 * get() resolves the context and asks the module again, keeping nothing, and the static method
 * serves callers that hold a context themselves.
 */
package com.galrotra.core.supergraph.di;

import android.content.Context;

import com.apollographql.apollo.cache.normalized.api.NormalizedCacheFactory;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SupergraphModule_ProvideNormalizedCacheFactory$supergraph_releaseFactory implements Provider {
    private final Provider<Context> contextProvider;

    public SupergraphModule_ProvideNormalizedCacheFactory$supergraph_releaseFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public NormalizedCacheFactory get() {
        return provideNormalizedCacheFactory$supergraph_release(contextProvider.get());
    }

    public static NormalizedCacheFactory provideNormalizedCacheFactory$supergraph_release(Context context) {
        // A null factory from the module is rejected here with NullPointerException.
        return Preconditions.checkNotNullFromProvides(SupergraphModule.INSTANCE.provideNormalizedCacheFactory$supergraph_release(context));
    }
}
