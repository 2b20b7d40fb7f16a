/*
 * Supplies a LastSeenFormatter through a LocationSharingModule instance held from construction,
 * rather than through a singleton object. get() resolves a Context and passes the module and
 * context to the static method, which calls the module's provider method and throws if it returns
 * null.
 */
package com.galrotra.locationsharing;

import android.content.Context;

import com.galrotra.locationsharing.api.LastSeenFormatter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LocationSharingModule_ProvideLastSeenFormatterFactory implements Provider<LastSeenFormatter> {
  private final LocationSharingModule module;

  private final Provider<Context> contextProvider;

  public LocationSharingModule_ProvideLastSeenFormatterFactory(LocationSharingModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LastSeenFormatter get() {
    return provideLastSeenFormatter(module, contextProvider.get());
  }

  public static LastSeenFormatter provideLastSeenFormatter(LocationSharingModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideLastSeenFormatter(context));
  }
}
