/*
 * Builds the markups API by pulling an OkHttpClient and an HttpUrl from the constructor's
 * providers and handing both to the module's INSTANCE, with a null result turned into
 * NullPointerException.
 */
package com.galrotra.network.di;

import com.galrotra.network.markups.api.MarkupsAPI;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public final class UserCreatedContentNetworkModule_ProvidesMarkupsAPIFactory implements Provider<MarkupsAPI> {
  private final Provider<OkHttpClient> okHttpProvider;

  private final Provider<HttpUrl> apiUrlProvider;

  public UserCreatedContentNetworkModule_ProvidesMarkupsAPIFactory(
      Provider<OkHttpClient> okHttpProvider, Provider<HttpUrl> apiUrlProvider) {
    this.okHttpProvider = okHttpProvider;
    this.apiUrlProvider = apiUrlProvider;
  }

  @Override
  public MarkupsAPI get() {
    // Each call pulls fresh values from both providers, so whether the client is reused depends on
    // how those providers are scoped.
    return providesMarkupsAPI(okHttpProvider.get(), apiUrlProvider.get());
  }

  public static MarkupsAPI providesMarkupsAPI(OkHttpClient okHttpClient, HttpUrl markupsApiUrl) {
    return Preconditions.checkNotNullFromProvides(UserCreatedContentNetworkModule.INSTANCE.providesMarkupsAPI(okHttpClient, markupsApiUrl));
  }
}
