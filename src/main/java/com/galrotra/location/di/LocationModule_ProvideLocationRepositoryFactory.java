/*
 * Supplies a LocationRepository for Dagger. get() resolves both dependencies from their providers,
 * the data source first and the permission use case second. The static method then passes them to
 * the LocationModule singleton and null-checks the result. Callers that already hold both
 * arguments can call the static method directly and bypass the providers.
 */
package com.galrotra.location.di;

import com.galrotra.location.AreLocationPermissionsGrantedUseCase;
import com.galrotra.location.map.LocationDataSource;
import com.galrotra.location.map.LocationRepository;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LocationModule_ProvideLocationRepositoryFactory implements Provider<LocationRepository> {
  private final Provider<LocationDataSource> sourceProvider;

  private final Provider<AreLocationPermissionsGrantedUseCase> areLocationPermissionsGrantedUseCaseProvider;

  public LocationModule_ProvideLocationRepositoryFactory(
      Provider<LocationDataSource> sourceProvider,
      Provider<AreLocationPermissionsGrantedUseCase> areLocationPermissionsGrantedUseCaseProvider) {
    this.sourceProvider = sourceProvider;
    this.areLocationPermissionsGrantedUseCaseProvider = areLocationPermissionsGrantedUseCaseProvider;
  }

  @Override
  public LocationRepository get() {
    return provideLocationRepository(sourceProvider.get(), areLocationPermissionsGrantedUseCaseProvider.get());
  }

  public static LocationRepository provideLocationRepository(LocationDataSource source,
      AreLocationPermissionsGrantedUseCase areLocationPermissionsGrantedUseCase) {
    // checkNotNullFromProvides turns a null return from the module into an exception at injection
    // time.
    return Preconditions.checkNotNullFromProvides(LocationModule.INSTANCE.provideLocationRepository(source, areLocationPermissionsGrantedUseCase));
  }
}
