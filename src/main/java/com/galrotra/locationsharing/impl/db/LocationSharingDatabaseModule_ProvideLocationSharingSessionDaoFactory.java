/*
 * Supplies the LocationSharingSessionDao by resolving a LocationSharingDatabase from its provider
 * and asking the LocationSharingDatabaseModule singleton for that database's DAO, rejecting a null
 * result. If the module obtains the DAO through sessionDao(), LocationSharingDatabase_Impl hands
 * back one DAO per database object.
 */
package com.galrotra.locationsharing.impl.db;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LocationSharingDatabaseModule_ProvideLocationSharingSessionDaoFactory implements Provider<LocationSharingSessionDao> {
  private final Provider<LocationSharingDatabase> databaseProvider;

  public LocationSharingDatabaseModule_ProvideLocationSharingSessionDaoFactory(
      Provider<LocationSharingDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public LocationSharingSessionDao get() {
    return provideLocationSharingSessionDao(databaseProvider.get());
  }

  public static LocationSharingSessionDao provideLocationSharingSessionDao(
      LocationSharingDatabase database) {
    return Preconditions.checkNotNullFromProvides(LocationSharingDatabaseModule.INSTANCE.provideLocationSharingSessionDao(database));
  }
}
