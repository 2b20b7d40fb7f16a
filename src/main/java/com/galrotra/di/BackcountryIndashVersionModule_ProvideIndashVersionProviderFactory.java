/*
 * Supplies an IndashVersionProvider to Dagger by asking BackcountryIndashVersionModule.INSTANCE
 * for one on every call, without caching it here.
 */
package com.galrotra.di;

import com.galrotra.galrotra.map.IndashVersionProvider;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class BackcountryIndashVersionModule_ProvideIndashVersionProviderFactory implements Provider<IndashVersionProvider> {
  @Override
  public IndashVersionProvider get() {
    return provideIndashVersionProvider();
  }

  public static IndashVersionProvider provideIndashVersionProvider() {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
    // never receive null.
    return Preconditions.checkNotNullFromProvides(BackcountryIndashVersionModule.INSTANCE.provideIndashVersionProvider());
  }
}
