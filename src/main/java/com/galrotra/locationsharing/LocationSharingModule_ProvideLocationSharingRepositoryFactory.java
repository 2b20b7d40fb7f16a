/*
 * Assembles a LocationSharingRepository from seven dependencies held as providers, plus a
 * LocationSharingModule instance. get() resolves every provider except SharedPreferences, which it
 * wraps in a Lazy, and passes everything to the static method. That method calls the module's
 * provider method and throws if it returns null. The API client, the retry policies and the
 * offline data source are fetched from their providers on every get(), so whether they are shared
 * depends on how those providers are scoped.
 */
package com.galrotra.locationsharing;

import android.content.SharedPreferences;

import com.galrotra.core.network.connectivity.ConnectivityUtils;
import com.galrotra.locationsharing.api.LocationSharingApiGraphQL;
import com.galrotra.locationsharing.api.LocationSharingRepository;
import com.galrotra.locationsharing.impl.repository.LocationSharingOfflineDataSource;
import com.galrotra.locationsharing.impl.retrypolicy.graphql.LocationSharingGraphQLRetryPolicy;
import com.galrotra.locationsharing.impl.retrypolicy.subscription.LocationSharingSubscriptionRetryPolicy;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LocationSharingModule_ProvideLocationSharingRepositoryFactory implements Provider<LocationSharingRepository> {
  private final LocationSharingModule module;

  // Source of the GraphQL API client passed to the repository.
  private final Provider<LocationSharingApiGraphQL> locationSharingApiProvider;

  // Subscription retry policy, passed to the module as its sessionRetryPolicy argument.
  private final Provider<LocationSharingSubscriptionRetryPolicy> sessionRetryPolicyProvider;

  // GraphQL request retry policy, passed as the requestRetryPolicy argument.
  private final Provider<LocationSharingGraphQLRetryPolicy> requestRetryPolicyProvider;

  private final Provider<LocationSharingOfflineDataSource> offlineDataSourceProvider;

  // This is a plain provider despite its name; the laziness comes from DoubleCheck.lazy in get().
  private final Provider<SharedPreferences> sharedPreferencesLazyProvider;

  private final Provider<ConnectivityUtils> connectivityUtilsProvider;

  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  public LocationSharingModule_ProvideLocationSharingRepositoryFactory(
      LocationSharingModule module,
      Provider<LocationSharingApiGraphQL> locationSharingApiProvider,
      Provider<LocationSharingSubscriptionRetryPolicy> sessionRetryPolicyProvider,
      Provider<LocationSharingGraphQLRetryPolicy> requestRetryPolicyProvider,
      Provider<LocationSharingOfflineDataSource> offlineDataSourceProvider,
      Provider<SharedPreferences> sharedPreferencesLazyProvider,
      Provider<ConnectivityUtils> connectivityUtilsProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    this.module = module;
    this.locationSharingApiProvider = locationSharingApiProvider;
    this.sessionRetryPolicyProvider = sessionRetryPolicyProvider;
    this.requestRetryPolicyProvider = requestRetryPolicyProvider;
    this.offlineDataSourceProvider = offlineDataSourceProvider;
    this.sharedPreferencesLazyProvider = sharedPreferencesLazyProvider;
    this.connectivityUtilsProvider = connectivityUtilsProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  @Override
  public LocationSharingRepository get() {
    // Providers are resolved left to right as written, so the API client is obtained before the
    // retry policies and the offline data source. DoubleCheck.lazy delays reading
    // SharedPreferences until the repository first calls get() on it, then reuses that value.
    return provideLocationSharingRepository(module, locationSharingApiProvider.get(), sessionRetryPolicyProvider.get(), requestRetryPolicyProvider.get(), offlineDataSourceProvider.get(), DoubleCheck.lazy(sharedPreferencesLazyProvider), connectivityUtilsProvider.get(), defaultDispatcherProvider.get());
  }

  public static LocationSharingRepository provideLocationSharingRepository(
      LocationSharingModule instance, LocationSharingApiGraphQL locationSharingApi,
      LocationSharingSubscriptionRetryPolicy sessionRetryPolicy,
      LocationSharingGraphQLRetryPolicy requestRetryPolicy,
      LocationSharingOfflineDataSource offlineDataSource,
      Lazy<SharedPreferences> sharedPreferencesLazy, ConnectivityUtils connectivityUtils,
      CoroutineDispatcher defaultDispatcher) {
    // Entry point for callers that already hold every dependency; a null from the module becomes
    // an exception here instead of reaching injection sites.
    return Preconditions.checkNotNullFromProvides(instance.provideLocationSharingRepository(locationSharingApi, sessionRetryPolicy, requestRetryPolicy, offlineDataSource, sharedPreferencesLazy, connectivityUtils, defaultDispatcher));
  }
}
