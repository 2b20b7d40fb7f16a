package com.galrotra.fish;

import android.content.Context;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class FishModule_ProvideDiscoverUpsellComposableProviderFactory implements Provider {
    /**
     * Delegates to the module singleton. A null result throws NullPointerException here instead of
     * reaching the consumer.
     */
    public static DiscoverUpsellComposableProvider provideDiscoverUpsellComposableProvider(Context context) {
        return Preconditions.checkNotNullFromProvides(FishModule.INSTANCE.provideDiscoverUpsellComposableProvider(context));
    }
}
