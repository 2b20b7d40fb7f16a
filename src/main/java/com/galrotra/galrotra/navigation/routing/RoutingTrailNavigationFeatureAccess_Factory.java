/*
 * Creates RoutingTrailNavigationFeatureAccess objects from three dependencies: a
 * FeatureTreatmentRepository, a LocalFeatureOverridesRepository and a CoroutineDispatcher that the
 * fields name as the IO dispatcher. The constructor and create() only store the providers, so
 * nothing is resolved until get(). get() reads all three providers and passes them, in constructor
 * order, to newInstance. newInstance calls the constructor directly, so each get() returns a fresh
 * object.
 */
package com.galrotra.galrotra.navigation.routing;

import com.galrotra.data.featuregate.FeatureTreatmentRepository;
import com.galrotra.featureAccess.domain.LocalFeatureOverridesRepository;

import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class RoutingTrailNavigationFeatureAccess_Factory implements Provider {
  private final javax.inject.Provider<FeatureTreatmentRepository> featureTreatmentRepositoryProvider;

  private final javax.inject.Provider<LocalFeatureOverridesRepository> localOverridesRepositoryProvider;

  /**
   * Held as a provider like the others, so the dispatcher actually used is decided by whatever
   * binding supplies it, not by this factory.
   */
  private final javax.inject.Provider<CoroutineDispatcher> ioDispatcherProvider;

  public RoutingTrailNavigationFeatureAccess_Factory(
      javax.inject.Provider<FeatureTreatmentRepository> featureTreatmentRepositoryProvider,
      javax.inject.Provider<LocalFeatureOverridesRepository> localOverridesRepositoryProvider,
      javax.inject.Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.featureTreatmentRepositoryProvider = featureTreatmentRepositoryProvider;
    this.localOverridesRepositoryProvider = localOverridesRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public RoutingTrailNavigationFeatureAccess get() {
    return newInstance(featureTreatmentRepositoryProvider.get(), localOverridesRepositoryProvider.get(), ioDispatcherProvider.get());
  }

  public static RoutingTrailNavigationFeatureAccess_Factory create(
      javax.inject.Provider<FeatureTreatmentRepository> featureTreatmentRepositoryProvider,
      javax.inject.Provider<LocalFeatureOverridesRepository> localOverridesRepositoryProvider,
      javax.inject.Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new RoutingTrailNavigationFeatureAccess_Factory(featureTreatmentRepositoryProvider, localOverridesRepositoryProvider, ioDispatcherProvider);
  }

  /**
   * Static so code already holding the three dependencies can build the object without a factory;
   * the argument order must stay matched to the constructor.
   */
  public static RoutingTrailNavigationFeatureAccess newInstance(
      FeatureTreatmentRepository featureTreatmentRepository,
      LocalFeatureOverridesRepository localOverridesRepository, CoroutineDispatcher ioDispatcher) {
    return new RoutingTrailNavigationFeatureAccess(featureTreatmentRepository, localOverridesRepository, ioDispatcher);
  }
}
