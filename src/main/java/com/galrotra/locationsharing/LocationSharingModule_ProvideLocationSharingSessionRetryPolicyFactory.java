/*
 * Supplies the subscription retry policy, the type the repository factory takes as its session
 * retry policy. get() resolves SubscriptionRetrySettings and passes it, with the held module
 * instance, to the static method. That method delegates to the module and rejects a null result
 * with an exception.
 */
package com.galrotra.locationsharing;

import com.galrotra.locationsharing.api.policy.SubscriptionRetrySettings;
import com.galrotra.locationsharing.impl.retrypolicy.subscription.LocationSharingSubscriptionRetryPolicy;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LocationSharingModule_ProvideLocationSharingSessionRetryPolicyFactory implements Provider<LocationSharingSubscriptionRetryPolicy> {
  private final LocationSharingModule module;

  private final Provider<SubscriptionRetrySettings> sessionRetrySettingsProvider;

  public LocationSharingModule_ProvideLocationSharingSessionRetryPolicyFactory(
      LocationSharingModule module,
      Provider<SubscriptionRetrySettings> sessionRetrySettingsProvider) {
    this.module = module;
    this.sessionRetrySettingsProvider = sessionRetrySettingsProvider;
  }

  @Override
  public LocationSharingSubscriptionRetryPolicy get() {
    // Settings are resolved afresh on each get(), so each policy built here receives whatever the
    // settings provider returns at that moment.
    return provideLocationSharingSessionRetryPolicy(module, sessionRetrySettingsProvider.get());
  }

  public static LocationSharingSubscriptionRetryPolicy provideLocationSharingSessionRetryPolicy(
      LocationSharingModule instance, SubscriptionRetrySettings sessionRetrySettings) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocationSharingSessionRetryPolicy(sessionRetrySettings));
  }
}
