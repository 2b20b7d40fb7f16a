/*
 * Supplies the gRPC ManagedChannel that OfflineMapsApiModule opens from an Android Context, a
 * CoroutineDispatcher and the tilestore URL string. Every get() resolves the three inputs and asks
 * the module for a channel again, keeping none, so reuse of one channel depends on how this
 * provider is scoped. The static method accepts resolved values from a caller directly.
 */
package com.galrotra.data.offline.impl.api;

import android.content.Context;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.grpc.ManagedChannel;

import kotlinx.coroutines.CoroutineDispatcher;

public final class OfflineMapsApiModule_ProvideTilestoreGrpcChannelFactory implements Provider {
    private final Provider<Context> contextProvider;
    private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;
    /**
     * The tilestore address arrives as a plain String; its form is whatever the module's channel
     * builder accepts.
     */
    private final Provider<String> tilestoreUrlProvider;

    public OfflineMapsApiModule_ProvideTilestoreGrpcChannelFactory(Provider<Context> contextProvider, Provider<CoroutineDispatcher> coroutineDispatcherProvider, Provider<String> tilestoreUrlProvider) {
        this.contextProvider = contextProvider;
        this.coroutineDispatcherProvider = coroutineDispatcherProvider;
        this.tilestoreUrlProvider = tilestoreUrlProvider;
    }

    @Override
    public ManagedChannel get() {
        return provideTilestoreGrpcChannel(contextProvider.get(), coroutineDispatcherProvider.get(), tilestoreUrlProvider.get());
    }

    public static ManagedChannel provideTilestoreGrpcChannel(Context context, CoroutineDispatcher coroutineDispatcher, String tilestoreUrl) {
        // checkNotNullFromProvides throws NullPointerException if the module returns null instead
        // of a channel.
        return Preconditions.checkNotNullFromProvides(OfflineMapsApiModule.INSTANCE.provideTilestoreGrpcChannel(context, coroutineDispatcher, tilestoreUrl));
    }
}
