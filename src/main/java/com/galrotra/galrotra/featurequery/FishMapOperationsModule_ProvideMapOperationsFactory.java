/*
 * Supplies MapOperations objects. Each get call takes a fresh MapRepository from the injected
 * provider and passes it to the static method. That method delegates to the
 * FishMapOperationsModule singleton and throws if the module returns null. Nothing is cached here.
 */
package com.galrotra.galrotra.featurequery;

import com.galrotra.fish.domain.MapOperations;
import com.galrotra.galrotra.map.MapRepository;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class FishMapOperationsModule_ProvideMapOperationsFactory implements Provider<MapOperations> {
  private final Provider<MapRepository> mapRepositoryProvider;

  public FishMapOperationsModule_ProvideMapOperationsFactory(Provider<MapRepository> mapRepositoryProvider) {
    this.mapRepositoryProvider = mapRepositoryProvider;
  }

  @Override
  public MapOperations get() {
    return provideMapOperations(mapRepositoryProvider.get());
  }

  /**
   * Static, so it can be called with a repository in hand and no provider, with the same null
   * check.
   */
  public static MapOperations provideMapOperations(MapRepository mapRepository) {
    return Preconditions.checkNotNullFromProvides(FishMapOperationsModule.INSTANCE.provideMapOperations(mapRepository));
  }
}
