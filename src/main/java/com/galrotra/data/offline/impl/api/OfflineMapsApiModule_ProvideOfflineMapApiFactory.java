/*
 * Supplies the OfflineMapApi that OfflineMapsApiModule builds from a Retrofit Converter.Factory,
 * the base HttpUrl and an OkHttpClient. get() resolves the three inputs on every call, in
 * converter, URL, client order, and keeps no API instance, so sharing one depends on how the
 * providers and this provider are scoped. The static method takes resolved values directly.
 */
package com.galrotra.data.offline.impl.api;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Converter;

public final class OfflineMapsApiModule_ProvideOfflineMapApiFactory implements Provider {
    private final Provider<Converter.Factory> converterFactoryProvider;
    private final Provider<HttpUrl> offlineMapsApiUrlProvider;
    private final Provider<OkHttpClient> okHttpClientProvider;

    public OfflineMapsApiModule_ProvideOfflineMapApiFactory(Provider<Converter.Factory> converterFactoryProvider, Provider<HttpUrl> offlineMapsApiUrlProvider, Provider<OkHttpClient> okHttpClientProvider) {
        this.converterFactoryProvider = converterFactoryProvider;
        this.offlineMapsApiUrlProvider = offlineMapsApiUrlProvider;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    @Override
    public OfflineMapApi get() {
        return provideOfflineMapApi(converterFactoryProvider.get(), offlineMapsApiUrlProvider.get(), okHttpClientProvider.get());
    }

    public static OfflineMapApi provideOfflineMapApi(Converter.Factory converterFactory, HttpUrl offlineMapsApiUrl, OkHttpClient okHttpClient) {
        // A null API from the module becomes a NullPointerException.
        return Preconditions.checkNotNullFromProvides(OfflineMapsApiModule.INSTANCE.provideOfflineMapApi(converterFactory, offlineMapsApiUrl, okHttpClient));
    }
}
