/*
 * Builds an OffrouteApi from an OkHttpClient and an HttpUrl supplied by two providers, handing the
 * construction to the OffrouteImplModule companion.
 */
package com.galrotra.offroute.impl.di;

import com.galrotra.offroute.impl.network.OffrouteApi;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public final class OffrouteImplModule_Companion_ProvidesRoutesAPIFactory implements Provider<OffrouteApi> {
  private final Provider<OkHttpClient> okHttpProvider;

  private final Provider<HttpUrl> apiUrlProvider;

  public OffrouteImplModule_Companion_ProvidesRoutesAPIFactory(
      Provider<OkHttpClient> okHttpProvider, Provider<HttpUrl> apiUrlProvider) {
    this.okHttpProvider = okHttpProvider;
    this.apiUrlProvider = apiUrlProvider;
  }

  @Override
  public OffrouteApi get() {
    return providesRoutesAPI(okHttpProvider.get(), apiUrlProvider.get());
  }

  /**
   * Despite the name providesRoutesAPI, this returns an OffrouteApi. A null from the companion
   * throws NullPointerException, and the same static method serves both get() and callers that
   * already hold both values.
   */
  public static OffrouteApi providesRoutesAPI(OkHttpClient client, HttpUrl url) {
    return Preconditions.checkNotNullFromProvides(OffrouteImplModule.Companion.providesRoutesAPI(client, url));
  }
}
