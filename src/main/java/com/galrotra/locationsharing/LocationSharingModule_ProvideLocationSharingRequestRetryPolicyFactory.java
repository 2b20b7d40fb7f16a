/*
 * Supplies the GraphQL request retry policy. get() resolves GraphQLRetrySettings from its provider
 * and passes it, together with the held LocationSharingModule instance, to the static method. That
 * method asks the module to build the policy and throws if the result is null. The repository
 * factory in this package takes this same type as its request retry policy.
 */
package com.galrotra.locationsharing;

import com.galrotra.locationsharing.api.policy.GraphQLRetrySettings;
import com.galrotra.locationsharing.impl.retrypolicy.graphql.LocationSharingGraphQLRetryPolicy;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LocationSharingModule_ProvideLocationSharingRequestRetryPolicyFactory implements Provider<LocationSharingGraphQLRetryPolicy> {
  private final LocationSharingModule module;

  private final Provider<GraphQLRetrySettings> requestRetrySettingsProvider;

  public LocationSharingModule_ProvideLocationSharingRequestRetryPolicyFactory(
      LocationSharingModule module,
      Provider<GraphQLRetrySettings> requestRetrySettingsProvider) {
    this.module = module;
    this.requestRetrySettingsProvider = requestRetrySettingsProvider;
  }

  @Override
  public LocationSharingGraphQLRetryPolicy get() {
    return provideLocationSharingRequestRetryPolicy(module, requestRetrySettingsProvider.get());
  }

  public static LocationSharingGraphQLRetryPolicy provideLocationSharingRequestRetryPolicy(
      LocationSharingModule instance, GraphQLRetrySettings requestRetrySettings) {
    // A null policy from the module fails here rather than later inside the repository.
    return Preconditions.checkNotNullFromProvides(instance.provideLocationSharingRequestRetryPolicy(requestRetrySettings));
  }
}
