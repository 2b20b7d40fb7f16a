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
     * The module is an instance rather than a singleton, so the caller must supply it; a null
     * repository from it throws NullPointerException.
     */
    public static FeatureTreatmentRepository provideFeatureGateRepository(FeatureGateModule module, SplitClientProvider provider, Flow<FeatureGateConfiguration> flow, CoroutineDispatcher dispatcher, CoroutineScope scope) {
        return Preconditions.checkNotNullFromProvides(module.provideFeatureGateRepository(provider, flow, dispatcher, scope));
    }
}
