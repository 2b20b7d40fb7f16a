/*
 * Builds the collections API from an OkHttpClient and a collections URL, both drawn from providers
 * given to the constructor. get() reads each provider and passes both values to the module's
 * providesCollectionsAPI. The static method lets callers that already hold the two values skip the
 * providers, and a null result raises NullPointerException.
 */
package com.galrotra.network.di;

import com.galrotra.network.collections.api.CollectionsAPI;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public final class UserCreatedContentNetworkModule_ProvidesCollectionsAPIFactory implements Provider<CollectionsAPI> {
  private final Provider<OkHttpClient> okHttpProvider;

  private final Provider<HttpUrl> apiUrlProvider;

  public UserCreatedContentNetworkModule_ProvidesCollectionsAPIFactory(
      Provider<OkHttpClient> okHttpProvider, Provider<HttpUrl> apiUrlProvider) {
    this.okHttpProvider = okHttpProvider;
    this.apiUrlProvider = apiUrlProvider;
  }

  @Override
  public CollectionsAPI get() {
    return providesCollectionsAPI(okHttpProvider.get(), apiUrlProvider.get());
  }

  public static CollectionsAPI providesCollectionsAPI(OkHttpClient okHttpClient, HttpUrl collectionsApiUrl) {
    return Preconditions.checkNotNullFromProvides(UserCreatedContentNetworkModule.INSTANCE.providesCollectionsAPI(okHttpClient, collectionsApiUrl));
  }
}
