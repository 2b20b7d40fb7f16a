/*
 * Supplies the SavedQueryDatabase that SupergraphModule's offline query database method builds
 * from an Android Context. get() resolves the context on every call and keeps no database
 * instance, so sharing one database depends on how this provider is scoped by its user.
 */
package com.galrotra.core.supergraph.di;

import android.content.Context;

import com.galrotra.core.supergraph.data.SavedQueryDatabase;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SupergraphModule_ProvideOfflineQueryDatabase$supergraph_releaseFactory implements Provider {
    private final Provider<Context> contextProvider;

    public SupergraphModule_ProvideOfflineQueryDatabase$supergraph_releaseFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public SavedQueryDatabase get() {
        return provideOfflineQueryDatabase$supergraph_release(contextProvider.get());
    }

    public static SavedQueryDatabase provideOfflineQueryDatabase$supergraph_release(Context context) {
        // NullPointerException follows if the module yields null.
        return Preconditions.checkNotNullFromProvides(SupergraphModule.INSTANCE.provideOfflineQueryDatabase$supergraph_release(context));
    }
}
