package com.galrotra.data.offline.impl.api;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Converter;

public final class OfflineMapsApiModule_ProvideOfflineMapApiFactory implements Provider {
    /**
     * The converter, base URL and client go to the module singleton; a null API throws
     * NullPointerException.
     */
    public static OfflineMapApi provideOfflineMapApi(Converter.Factory converterFactory, HttpUrl offlineMapsApiUrl, OkHttpClient okHttpClient) {
        return Preconditions.checkNotNullFromProvides(OfflineMapsApiModule.INSTANCE.provideOfflineMapApi(converterFactory, offlineMapsApiUrl, okHttpClient));
    }
}
