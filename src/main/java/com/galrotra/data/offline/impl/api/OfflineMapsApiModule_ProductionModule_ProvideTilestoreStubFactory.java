package com.galrotra.data.offline.impl.api;

import com.galrotra.tilestore.v1.SyncGrpcKt;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.grpc.CallCredentials;
import io.grpc.ManagedChannel;

public final class OfflineMapsApiModule_ProductionModule_ProvideTilestoreStubFactory implements Provider {
    /**
     * The channel and credentials go to the module instance passed in; a null stub throws
     * NullPointerException.
     */
    public static SyncGrpcKt.SyncCoroutineStub provideTilestoreStub(OfflineMapsApiModule.ProductionModule instance, ManagedChannel channel, CallCredentials credentials) {
        return Preconditions.checkNotNullFromProvides(instance.provideTilestoreStub(channel, credentials));
    }
}
