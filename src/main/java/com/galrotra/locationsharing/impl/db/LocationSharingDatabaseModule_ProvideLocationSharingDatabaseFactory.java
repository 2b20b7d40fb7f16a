/*
 * Supplies the LocationSharingDatabase for Dagger. get() resolves a Context, and the static method
 * passes it to the LocationSharingDatabaseModule singleton and throws if the module returns null.
 * This class caches nothing, so keeping a single database instance depends on how this provider is
 * scoped.
 */
package com.galrotra.locationsharing.impl.db;

import android.content.Context;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LocationSharingDatabaseModule_ProvideLocationSharingDatabaseFactory implements Provider<LocationSharingDatabase> {
  private final Provider<Context> contextProvider;

  public LocationSharingDatabaseModule_ProvideLocationSharingDatabaseFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LocationSharingDatabase get() {
    return provideLocationSharingDatabase(contextProvider.get());
  }

  public static LocationSharingDatabase provideLocationSharingDatabase(Context context) {
    return Preconditions.checkNotNullFromProvides(LocationSharingDatabaseModule.INSTANCE.provideLocationSharingDatabase(context));
  }
}
