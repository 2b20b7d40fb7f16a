/*
 * A Dagger provider for the GraphQLRetrySettings used by location sharing requests; it takes no
 * inputs and throws if the module returns null.
 */
package com.galrotra.galrotra.locationsharing;

import com.galrotra.locationsharing.api.policy.GraphQLRetrySettings;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class LocationSharingPresentationProvidesModule_ProvideRequestRetryPolicySettingsFactory implements Provider {
  @Override
  public GraphQLRetrySettings get() {
    return provideRequestRetryPolicySettings();
  }

  public static GraphQLRetrySettings provideRequestRetryPolicySettings() {
    return Preconditions.checkNotNullFromProvides(LocationSharingPresentationProvidesModule.INSTANCE.provideRequestRetryPolicySettings());
  }
}
