/*
 * Supplies the SyncGrpcKt.SyncCoroutineStub for the tilestore service, built by an
 * OfflineMapsApiModule.ProductionModule instance from a gRPC ManagedChannel and CallCredentials.
 * The module is fixed at construction, while the channel and credentials are resolved again on
 * every get(). The static method takes the module as a parameter so a caller can supply all three
 * values.
 */
package com.galrotra.data.offline.impl.api;

import com.galrotra.tilestore.v1.SyncGrpcKt;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.grpc.CallCredentials;
import io.grpc.ManagedChannel;

public final class OfflineMapsApiModule_ProductionModule_ProvideTilestoreStubFactory implements Provider {
    private final OfflineMapsApiModule.ProductionModule module;
    private final Provider<ManagedChannel> channelProvider;
    private final Provider<CallCredentials> credentialsProvider;

    public OfflineMapsApiModule_ProductionModule_ProvideTilestoreStubFactory(OfflineMapsApiModule.ProductionModule module, Provider<ManagedChannel> channelProvider, Provider<CallCredentials> credentialsProvider) {
        this.module = module;
        this.channelProvider = channelProvider;
        this.credentialsProvider = credentialsProvider;
    }

    @Override
    public SyncGrpcKt.SyncCoroutineStub get() {
        // The channel is resolved before the credentials because arguments are evaluated left to
        // right.
        return provideTilestoreStub(module, channelProvider.get(), credentialsProvider.get());
    }

    public static SyncGrpcKt.SyncCoroutineStub provideTilestoreStub(OfflineMapsApiModule.ProductionModule instance, ManagedChannel channel, CallCredentials credentials) {
        // Throws NullPointerException if the module returns a null stub.
        return Preconditions.checkNotNullFromProvides(instance.provideTilestoreStub(channel, credentials));
    }
}
