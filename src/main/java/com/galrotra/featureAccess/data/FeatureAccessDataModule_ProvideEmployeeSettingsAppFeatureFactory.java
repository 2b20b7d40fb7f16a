/*
 * Supplies an EmployeeSettingsFeatureAccess to the Dagger graph: get pulls an IdentityClient from
 * its provider and passes it to the static method, which delegates to the FeatureAccessDataModule
 * singleton.
 */
package com.galrotra.featureAccess.data;

import com.galrotra.identity.domain.IdentityClient;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class FeatureAccessDataModule_ProvideEmployeeSettingsAppFeatureFactory implements Provider {
    private final Provider<IdentityClient> identityClientProvider;

    public FeatureAccessDataModule_ProvideEmployeeSettingsAppFeatureFactory(Provider<IdentityClient> identityClientProvider) {
        this.identityClientProvider = identityClientProvider;
    }

    @Override
    public EmployeeSettingsFeatureAccess get() {
        // The IdentityClient is asked for on every call, so each get runs the module method again.
        return provideEmployeeSettingsAppFeature(identityClientProvider.get());
    }

    public static EmployeeSettingsFeatureAccess provideEmployeeSettingsAppFeature(IdentityClient identityClient) {
        // checkNotNullFromProvides throws if the module method returns null, so callers never
        // receive null from here.
        return Preconditions.checkNotNullFromProvides(FeatureAccessDataModule.INSTANCE.provideEmployeeSettingsAppFeature(identityClient));
    }
}
