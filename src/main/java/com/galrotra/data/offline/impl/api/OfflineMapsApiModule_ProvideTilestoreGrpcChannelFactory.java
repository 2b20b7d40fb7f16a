package com.galrotra.data.offline.impl.api;

import android.content.Context;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.grpc.ManagedChannel;

import kotlinx.coroutines.CoroutineDispatcher;

public final class OfflineMapsApiModule_ProvideTilestoreGrpcChannelFactory implements Provider {
    /**
     * The tilestore address arrives as a plain string; a null channel from the module throws
     * NullPointerException.
     */
    public static ManagedChannel provideTilestoreGrpcChannel(Context context, CoroutineDispatcher coroutineDispatcher, String tilestoreUrl) {
        return Preconditions.checkNotNullFromProvides(OfflineMapsApiModule.INSTANCE.provideTilestoreGrpcChannel(context, coroutineDispatcher, tilestoreUrl));
    }
}
