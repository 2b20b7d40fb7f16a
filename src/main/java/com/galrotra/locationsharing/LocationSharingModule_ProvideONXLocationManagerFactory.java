/*
 * Supplies an OnXLocationManager through the held LocationSharingModule instance. get() resolves a
 * Context and then an OnxGpsLocationManagerFactory, and the static method passes both to the
 * module's provider method, throwing if it returns null. No manager is cached here, so each get()
 * asks the module again.
 */
package com.galrotra.locationsharing;

import android.content.Context;

import com.galrotra.location.OnXLocationManager;
import com.galrotra.location.di.OnxGpsLocationManagerFactory;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LocationSharingModule_ProvideONXLocationManagerFactory implements Provider<OnXLocationManager> {
  private final LocationSharingModule module;

  private final Provider<Context> contextProvider;

  // Handed unchanged to the module's provider method alongside the Context.
  private final Provider<OnxGpsLocationManagerFactory> onxGpsLocationManagerFactoryProvider;

  public LocationSharingModule_ProvideONXLocationManagerFactory(LocationSharingModule module,
      Provider<Context> contextProvider,
      Provider<OnxGpsLocationManagerFactory> onxGpsLocationManagerFactoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.onxGpsLocationManagerFactoryProvider = onxGpsLocationManagerFactoryProvider;
  }

  @Override
  public OnXLocationManager get() {
    return provideONXLocationManager(module, contextProvider.get(), onxGpsLocationManagerFactoryProvider.get());
  }

  public static OnXLocationManager provideONXLocationManager(LocationSharingModule instance,
      Context context, OnxGpsLocationManagerFactory onxGpsLocationManagerFactory) {
    return Preconditions.checkNotNullFromProvides(instance.provideONXLocationManager(context, onxGpsLocationManagerFactory));
  }
}
