/*
 * Supplies an HttpUrl from the OffrouteImplModule companion with no inputs; a null result throws
 * NullPointerException instead of being returned.
 */
package com.galrotra.offroute.impl.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.HttpUrl;

public final class OffrouteImplModule_Companion_ProvidesRoutesApiUrlV1Factory implements Provider<HttpUrl> {
  @Override
  public HttpUrl get() {
    return providesRoutesApiUrlV1();
  }

  public static HttpUrl providesRoutesApiUrlV1() {
    return Preconditions.checkNotNullFromProvides(OffrouteImplModule.Companion.providesRoutesApiUrlV1());
  }
}
