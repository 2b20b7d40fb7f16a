/*
 * Supplies a FeatureTreatmentRepository by passing a SplitClientProvider, a flow of
 * FeatureGateConfiguration, a CoroutineDispatcher and a CoroutineScope to FeatureGateModule.
 * Unlike the object-style modules reached through INSTANCE, this one is a module instance handed
 * in at construction and passed along to the static method. get() resolves all four inputs on
 * every call and keeps no repository.
 */
package com.galrotra.data.featuregate.impl;

import com.galrotra.data.featuregate.FeatureGateConfiguration;
import com.galrotra.data.featuregate.FeatureTreatmentRepository;
import com.galrotra.data.featuregate.impl.split.SplitClientProvider;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;

public final class FeatureGateModule_ProvideFeatureGateRepositoryFactory implements Provider {
    /**
     * The module instance whose provideFeatureGateRepository method builds the repository; it is
     * stored once and used for every call.
     */
    private final FeatureGateModule module;
    private final Provider<SplitClientProvider> splitClientProviderProvider;
    private final Provider<Flow<FeatureGateConfiguration>> flowProvider;
    private final Provider<CoroutineDispatcher> dispatcherProvider;
    private final Provider<CoroutineScope> scopeProvider;

    public FeatureGateModule_ProvideFeatureGateRepositoryFactory(FeatureGateModule module, Provider<SplitClientProvider> splitClientProviderProvider, Provider<Flow<FeatureGateConfiguration>> flowProvider, Provider<CoroutineDispatcher> dispatcherProvider, Provider<CoroutineScope> scopeProvider) {
        this.module = module;
        this.splitClientProviderProvider = splitClientProviderProvider;
        this.flowProvider = flowProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.scopeProvider = scopeProvider;
    }

    @Override
    public FeatureTreatmentRepository get() {
        // The inputs are resolved in argument order, from the split client provider to the scope.
        return provideFeatureGateRepository(module, splitClientProviderProvider.get(), flowProvider.get(), dispatcherProvider.get(), scopeProvider.get());
    }

    public static FeatureTreatmentRepository provideFeatureGateRepository(FeatureGateModule module, SplitClientProvider provider, Flow<FeatureGateConfiguration> flow, CoroutineDispatcher dispatcher, CoroutineScope scope) {
        // Calls the instance method on the given module and throws NullPointerException if it
        // returns null.
        return Preconditions.checkNotNullFromProvides(module.provideFeatureGateRepository(provider, flow, dispatcher, scope));
    }
}
