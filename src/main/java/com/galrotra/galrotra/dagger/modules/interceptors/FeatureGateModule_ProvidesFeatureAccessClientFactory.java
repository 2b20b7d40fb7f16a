/*
 * Hands Dagger a SplitClientProvider that FeatureGateModule.INSTANCE.providesFeatureAccessClient
 * builds from an Android Context. The Context provider is only stored by create or the
 * constructor, and it is resolved once on each call to get.
 */
package com.galrotra.galrotra.dagger.modules.interceptors;

import android.content.Context;

import com.galrotra.data.featuregate.impl.split.SplitClientProvider;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FeatureGateModule_ProvidesFeatureAccessClientFactory implements Provider<SplitClientProvider> {
  private final Provider<Context> contextProvider;

  public FeatureGateModule_ProvidesFeatureAccessClientFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SplitClientProvider get() {
    return providesFeatureAccessClient(contextProvider.get());
  }

  public static FeatureGateModule_ProvidesFeatureAccessClientFactory create(
      Provider<Context> contextProvider) {
    return new FeatureGateModule_ProvidesFeatureAccessClientFactory(contextProvider);
  }

  public static SplitClientProvider providesFeatureAccessClient(Context context) {
    // A null from the module method becomes a NullPointerException here instead of entering the
    // object graph.
    return Preconditions.checkNotNullFromProvides(FeatureGateModule.INSTANCE.providesFeatureAccessClient(context));
  }
}
