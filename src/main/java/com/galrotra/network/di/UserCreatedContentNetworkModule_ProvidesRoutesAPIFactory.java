/*
 * Builds the routes API from an OkHttpClient and an HttpUrl, each read from its provider on every
 * get().
 */
package com.galrotra.network.di;

import com.galrotra.network.routes.api.RoutesAPI;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public final class UserCreatedContentNetworkModule_ProvidesRoutesAPIFactory implements Provider<RoutesAPI> {
  private final Provider<OkHttpClient> okHttpProvider;

  private final Provider<HttpUrl> apiUrlProvider;

  public UserCreatedContentNetworkModule_ProvidesRoutesAPIFactory(
      Provider<OkHttpClient> okHttpProvider, Provider<HttpUrl> apiUrlProvider) {
    this.okHttpProvider = okHttpProvider;
    this.apiUrlProvider = apiUrlProvider;
  }

  @Override
  public RoutesAPI get() {
    return providesRoutesAPI(okHttpProvider.get(), apiUrlProvider.get());
  }

  public static RoutesAPI providesRoutesAPI(OkHttpClient okHttpClient, HttpUrl routesApiUrl) {
    // The module's INSTANCE object does the construction, and a null result throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(UserCreatedContentNetworkModule.INSTANCE.providesRoutesAPI(okHttpClient, routesApiUrl));
  }
}
