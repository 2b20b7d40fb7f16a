/*
 * Builds a WeatherRepository for Dagger: get() first obtains a WeatherRepositoryImpl.Factory from
 * its provider, then passes it to the module's provideWeatherRepository. The module instance and
 * the factory provider come in through the constructor and are held for the lifetime of this
 * object.
 */
package com.galrotra.di;

import com.galrotra.galrotra.weather.WeatherRepository;
import com.galrotra.galrotra.weather.WeatherRepositoryImpl;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class WeatherModule_ProvideWeatherRepositoryFactory implements Provider<WeatherRepository> {
  private final WeatherModule module;

  /**
   * Resolved again on every get(), so whether one Factory is shared depends on that provider's
   * scope, not on this class.
   */
  private final Provider<WeatherRepositoryImpl.Factory> repositoryImplFactoryProvider;

  public WeatherModule_ProvideWeatherRepositoryFactory(WeatherModule module,
      Provider<WeatherRepositoryImpl.Factory> repositoryImplFactoryProvider) {
    this.module = module;
    this.repositoryImplFactoryProvider = repositoryImplFactoryProvider;
  }

  @Override
  public WeatherRepository get() {
    return provideWeatherRepository(module, repositoryImplFactoryProvider.get());
  }

  /**
   * Static, so callers holding a module and a Factory can build the repository without creating
   * this object; a null result throws NullPointerException.
   */
  public static WeatherRepository provideWeatherRepository(WeatherModule instance,
      WeatherRepositoryImpl.Factory repositoryImplFactory) {
    return Preconditions.checkNotNullFromProvides(instance.provideWeatherRepository(repositoryImplFactory));
  }
}
