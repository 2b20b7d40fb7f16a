/*
 * A Dagger provider for SubscriptionRetrySettings; get() calls the module singleton directly and
 * turns a null result into an exception.
 */
package com.galrotra.galrotra.locationsharing;

import com.galrotra.locationsharing.api.policy.SubscriptionRetrySettings;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class LocationSharingPresentationProvidesModule_ProvideRetryPolicySettingsFactory implements Provider {
  @Override
  public SubscriptionRetrySettings get() {
    return provideRetryPolicySettings();
  }

  public static SubscriptionRetrySettings provideRetryPolicySettings() {
    return Preconditions.checkNotNullFromProvides(LocationSharingPresentationProvidesModule.INSTANCE.provideRetryPolicySettings());
  }
}
