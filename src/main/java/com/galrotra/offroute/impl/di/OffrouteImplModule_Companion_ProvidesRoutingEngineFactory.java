/*
 * Builds a RoutingEngine from a TileProvider taken from the provider given to the constructor,
 * handing the construction to the OffrouteImplModule companion.
 */
package com.galrotra.offroute.impl.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import mobile.RoutingEngine;
import mobile.TileProvider;

public final class OffrouteImplModule_Companion_ProvidesRoutingEngineFactory implements Provider<RoutingEngine> {
  private final Provider<TileProvider> tileProvider;

  public OffrouteImplModule_Companion_ProvidesRoutingEngineFactory(
      Provider<TileProvider> tileProvider) {
    this.tileProvider = tileProvider;
  }

  @Override
  public RoutingEngine get() {
    // The tile provider is fetched on every get() before the engine is built, and a null engine
    // raises NullPointerException.
    return providesRoutingEngine(tileProvider.get());
  }

  public static RoutingEngine providesRoutingEngine(TileProvider provider) {
    return Preconditions.checkNotNullFromProvides(OffrouteImplModule.Companion.providesRoutingEngine(provider));
  }
}
