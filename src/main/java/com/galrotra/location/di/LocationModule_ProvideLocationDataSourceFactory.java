/*
 * Supplies a LocationDataSource for Dagger injection. get() pulls a Context from its provider and
 * passes it to the static method, which calls provideLocationDataSource on the LocationModule
 * singleton object. Nothing is cached here, so every get() asks the module again.
 */
package com.galrotra.location.di;

import android.content.Context;

import com.galrotra.location.map.LocationDataSource;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LocationModule_ProvideLocationDataSourceFactory implements Provider<LocationDataSource> {
  private final Provider<Context> contextProvider;

  public LocationModule_ProvideLocationDataSourceFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LocationDataSource get() {
    return provideLocationDataSource(contextProvider.get());
  }

  public static LocationDataSource provideLocationDataSource(Context context) {
    // Throws rather than return null when the module method yields null.
    return Preconditions.checkNotNullFromProvides(LocationModule.INSTANCE.provideLocationDataSource(context));
  }
}
