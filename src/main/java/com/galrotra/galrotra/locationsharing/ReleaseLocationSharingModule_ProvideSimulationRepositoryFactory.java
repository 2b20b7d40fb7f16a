/*
 * A Dagger provider for SimulationRepository in ReleaseLocationSharingModule: each get() takes an
 * IO CoroutineDispatcher from its provider and passes it to the module, and a null result raises
 * an exception.
 */
package com.galrotra.galrotra.locationsharing;

import com.galrotra.locationsharing.debug.SimulationRepository;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ReleaseLocationSharingModule_ProvideSimulationRepositoryFactory implements Provider {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public ReleaseLocationSharingModule_ProvideSimulationRepositoryFactory(
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public SimulationRepository get() {
    return provideSimulationRepository(ioDispatcherProvider.get());
  }

  public static SimulationRepository provideSimulationRepository(CoroutineDispatcher ioDispatcher) {
    return Preconditions.checkNotNullFromProvides(ReleaseLocationSharingModule.INSTANCE.provideSimulationRepository(ioDispatcher));
  }
}
