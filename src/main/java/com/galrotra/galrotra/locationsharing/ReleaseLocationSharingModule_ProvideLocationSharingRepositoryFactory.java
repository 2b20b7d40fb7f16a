/*
 * A Dagger provider that exposes the location sharing repository chosen by
 * ReleaseLocationSharingModule. Each get() takes the production repository from its provider and
 * passes it to the module, whose returned repository is what callers receive, with null rejected.
 */
package com.galrotra.galrotra.locationsharing;

import com.galrotra.locationsharing.api.LocationSharingRepository;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ReleaseLocationSharingModule_ProvideLocationSharingRepositoryFactory implements Provider {
  private final Provider<LocationSharingRepository> productionRepositoryProvider;

  public ReleaseLocationSharingModule_ProvideLocationSharingRepositoryFactory(
      Provider<LocationSharingRepository> productionRepositoryProvider) {
    this.productionRepositoryProvider = productionRepositoryProvider;
  }

  @Override
  public LocationSharingRepository get() {
    return provideLocationSharingRepository(productionRepositoryProvider.get());
  }

  public static LocationSharingRepository provideLocationSharingRepository(
      LocationSharingRepository productionRepository) {
    // The argument and the result share the LocationSharingRepository type, so the module method
    // decides which repository is exposed to the rest of the graph.
    return Preconditions.checkNotNullFromProvides(ReleaseLocationSharingModule.INSTANCE.provideLocationSharingRepository(productionRepository));
  }
}
