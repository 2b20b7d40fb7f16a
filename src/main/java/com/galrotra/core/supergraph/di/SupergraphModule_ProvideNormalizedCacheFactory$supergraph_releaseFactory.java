package com.galrotra.core.supergraph.di;

import android.content.Context;

import com.apollographql.apollo.cache.normalized.api.NormalizedCacheFactory;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SupergraphModule_ProvideNormalizedCacheFactory$supergraph_releaseFactory implements Provider {
    /**
     * The context goes straight to the module; a null factory from it fails provisioning with
     * NullPointerException.
     */
    public static NormalizedCacheFactory provideNormalizedCacheFactory$supergraph_release(Context context) {
        return Preconditions.checkNotNullFromProvides(SupergraphModule.INSTANCE.provideNormalizedCacheFactory$supergraph_release(context));
    }
}
