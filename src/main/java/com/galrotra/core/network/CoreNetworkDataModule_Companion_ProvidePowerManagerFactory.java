/*
 * Supplies a PowerManager to the dependency graph: get() resolves the Context from its provider
 * and hands it to CoreNetworkDataModule.Companion, which builds the result.
 */
package com.galrotra.core.network;

import android.content.Context;
import android.os.PowerManager;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class CoreNetworkDataModule_Companion_ProvidePowerManagerFactory implements Provider<PowerManager> {
  private final Provider<Context> contextProvider;

  public CoreNetworkDataModule_Companion_ProvidePowerManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PowerManager get() {
    // The Context is fetched on every call and no PowerManager is cached here. A null from the
    // companion method makes checkNotNullFromProvides throw instead of returning null.
    return providePowerManager(contextProvider.get());
  }

  public static CoreNetworkDataModule_Companion_ProvidePowerManagerFactory create(
      Provider<Context> contextProvider) {
    return new CoreNetworkDataModule_Companion_ProvidePowerManagerFactory(contextProvider);
  }

  public static PowerManager providePowerManager(Context context) {
    return Preconditions.checkNotNullFromProvides(CoreNetworkDataModule.Companion.providePowerManager(context));
  }
}
