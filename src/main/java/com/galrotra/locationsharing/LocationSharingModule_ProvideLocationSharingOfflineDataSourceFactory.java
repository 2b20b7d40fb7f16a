/*
 * Builds a LocationSharingOfflineDataSource from a module instance, a session DAO and a coroutine
 * dispatcher. get() resolves the dispatcher right away but hands the DAO over as a Lazy. The
 * static method forwards both to the module and null-checks the result.
 */
package com.galrotra.locationsharing;

import com.galrotra.locationsharing.impl.db.LocationSharingSessionDao;
import com.galrotra.locationsharing.impl.repository.LocationSharingOfflineDataSource;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LocationSharingModule_ProvideLocationSharingOfflineDataSourceFactory implements Provider<LocationSharingOfflineDataSource> {
  private final LocationSharingModule module;

  private final Provider<LocationSharingSessionDao> sessionDaoProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public LocationSharingModule_ProvideLocationSharingOfflineDataSourceFactory(
      LocationSharingModule module, Provider<LocationSharingSessionDao> sessionDaoProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.module = module;
    this.sessionDaoProvider = sessionDaoProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public LocationSharingOfflineDataSource get() {
    // DoubleCheck.lazy means the DAO provider is not called until the data source first calls
    // get() on the Lazy, and later calls return that same DAO. Each get() here makes a new Lazy,
    // so that memoization is per data source.
    return provideLocationSharingOfflineDataSource(module, DoubleCheck.lazy(sessionDaoProvider), dispatcherProvider.get());
  }

  public static LocationSharingOfflineDataSource provideLocationSharingOfflineDataSource(
      LocationSharingModule instance, Lazy<LocationSharingSessionDao> sessionDao,
      CoroutineDispatcher dispatcher) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocationSharingOfflineDataSource(sessionDao, dispatcher));
  }
}
