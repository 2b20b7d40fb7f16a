/*
 * Supplies FishSearchThisAreaButtonService instances by adapting a SearchThisAreaButtonService.
 * Each get call first asks the stored provider for the underlying service. It then hands that
 * service to the FishSearchThisAreaModule singleton and rejects a null result through
 * checkNotNullFromProvides. Nothing is cached here, so each call may produce a new object,
 * depending on the module and the provider.
 */
package com.galrotra.galrotra.featurequery;

import com.galrotra.fish.domain.FishSearchThisAreaButtonService;
import com.galrotra.galrotra.searchthisarea.SearchThisAreaButtonService;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class FishSearchThisAreaModule_ProvideFishSearchThisAreaButtonServiceFactory implements Provider<FishSearchThisAreaButtonService> {
  private final Provider<SearchThisAreaButtonService> searchThisAreaButtonServiceProvider;

  public FishSearchThisAreaModule_ProvideFishSearchThisAreaButtonServiceFactory(
      Provider<SearchThisAreaButtonService> searchThisAreaButtonServiceProvider) {
    this.searchThisAreaButtonServiceProvider = searchThisAreaButtonServiceProvider;
  }

  @Override
  public FishSearchThisAreaButtonService get() {
    return provideFishSearchThisAreaButtonService(searchThisAreaButtonServiceProvider.get());
  }

  /**
   * Usable without the provider; the module's result must be non-null or this throws.
   */
  public static FishSearchThisAreaButtonService provideFishSearchThisAreaButtonService(
      SearchThisAreaButtonService searchThisAreaButtonService) {
    return Preconditions.checkNotNullFromProvides(FishSearchThisAreaModule.INSTANCE.provideFishSearchThisAreaButtonService(searchThisAreaButtonService));
  }
}
