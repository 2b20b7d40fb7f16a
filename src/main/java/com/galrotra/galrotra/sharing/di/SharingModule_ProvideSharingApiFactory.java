/*
 * Supplies a SharingApi by taking an OkHttpClient, an APIDatasource and a Context from their
 * providers and passing them to SharingModule.INSTANCE.provideSharingApi. The instance get() path
 * and the static path both end in the same call, so both reject a null result in the same way.
 */
package com.galrotra.galrotra.sharing.di;

import android.content.Context;

import com.galrotra.data.sharing.SharingApi;
import com.galrotra.galrotra.api.APIDatasource;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class SharingModule_ProvideSharingApiFactory implements Provider<SharingApi> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<APIDatasource> apiDatasourceProvider;

  private final Provider<Context> contextProvider;

  public SharingModule_ProvideSharingApiFactory(Provider<OkHttpClient> okHttpClientProvider,
      Provider<APIDatasource> apiDatasourceProvider, Provider<Context> contextProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.apiDatasourceProvider = apiDatasourceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharingApi get() {
    // Nothing is cached here: each get() asks all three providers again and calls the module
    // again.
    return provideSharingApi(okHttpClientProvider.get(), apiDatasourceProvider.get(), contextProvider.get());
  }

  public static SharingApi provideSharingApi(OkHttpClient okHttpClient,
      APIDatasource apiDatasource, Context context) {
    // checkNotNullFromProvides throws if the module returns null, so a consumer never receives a
    // null SharingApi.
    return Preconditions.checkNotNullFromProvides(SharingModule.INSTANCE.provideSharingApi(okHttpClient, apiDatasource, context));
  }
}
