/*
 * Hands Dagger a FishWeatherContent taken from FishWeatherModule.INSTANCE on every get(), keeping
 * no copy between calls.
 */
package com.galrotra.di;

import com.galrotra.fish.domain.FishWeatherContent;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class FishWeatherModule_ProvideFishWeatherContentFactory implements Provider<FishWeatherContent> {
  @Override
  public FishWeatherContent get() {
    return provideFishWeatherContent();
  }

  public static FishWeatherContent provideFishWeatherContent() {
    // A null from the module fails here with NullPointerException rather than reaching callers.
    return Preconditions.checkNotNullFromProvides(FishWeatherModule.INSTANCE.provideFishWeatherContent());
  }
}
