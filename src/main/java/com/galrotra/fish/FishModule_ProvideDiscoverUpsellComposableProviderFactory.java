/*
 * Supplies a DiscoverUpsellComposableProvider to the Dagger graph by taking a Context from its
 * provider and handing it to the FishModule singleton's method.
 */
package com.galrotra.fish;

import android.content.Context;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class FishModule_ProvideDiscoverUpsellComposableProviderFactory implements Provider {
    private final Provider<Context> contextProvider;

    public FishModule_ProvideDiscoverUpsellComposableProviderFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public DiscoverUpsellComposableProvider get() {
        // The Context is fetched on each call rather than stored, so every get builds its result
        // afresh.
        return provideDiscoverUpsellComposableProvider(contextProvider.get());
    }

    public static DiscoverUpsellComposableProvider provideDiscoverUpsellComposableProvider(Context context) {
        // A null result from FishModule makes checkNotNullFromProvides throw instead of returning
        // null.
        return Preconditions.checkNotNullFromProvides(FishModule.INSTANCE.provideDiscoverUpsellComposableProvider(context));
    }
}
