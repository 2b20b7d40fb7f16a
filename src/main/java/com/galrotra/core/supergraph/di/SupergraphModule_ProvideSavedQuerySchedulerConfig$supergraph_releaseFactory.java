/*
 * Supplies SavedQuerySchedulerConfig from SupergraphModule with no inputs, so the class holds no
 * fields and get() just calls the static method.
 */
package com.galrotra.core.supergraph.di;

import com.galrotra.core.supergraph.SavedQuerySchedulerConfig;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SupergraphModule_ProvideSavedQuerySchedulerConfig$supergraph_releaseFactory implements Provider {
    @Override
    public SavedQuerySchedulerConfig get() {
        return provideSavedQuerySchedulerConfig$supergraph_release();
    }

    public static SavedQuerySchedulerConfig provideSavedQuerySchedulerConfig$supergraph_release() {
        // A null config from the module throws NullPointerException.
        return Preconditions.checkNotNullFromProvides(SupergraphModule.INSTANCE.provideSavedQuerySchedulerConfig$supergraph_release());
    }
}
