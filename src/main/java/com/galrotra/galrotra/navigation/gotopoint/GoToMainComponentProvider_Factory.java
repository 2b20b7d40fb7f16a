/*
 * Builds a GoToMainComponentProvider from a WrapperMarkupRepository and an
 * OnxGpsLocationManagerFactory, each read from its own provider. The constructor and create() only
 * store the two providers. get() resolves both on every call and passes them to newInstance, which
 * calls the constructor, so each get() yields a new object rather than a shared one.
 */
package com.galrotra.galrotra.navigation.gotopoint;

import com.galrotra.location.di.OnxGpsLocationManagerFactory;
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository;

import dagger.internal.Provider;

public final class GoToMainComponentProvider_Factory implements Provider {
  private final javax.inject.Provider<WrapperMarkupRepository> markupRepositoryProvider;

  private final javax.inject.Provider<OnxGpsLocationManagerFactory> locationManagerFactoryProvider;

  public GoToMainComponentProvider_Factory(
      javax.inject.Provider<WrapperMarkupRepository> markupRepositoryProvider,
      javax.inject.Provider<OnxGpsLocationManagerFactory> locationManagerFactoryProvider) {
    this.markupRepositoryProvider = markupRepositoryProvider;
    this.locationManagerFactoryProvider = locationManagerFactoryProvider;
  }

  @Override
  public GoToMainComponentProvider get() {
    // Java evaluates arguments left to right, so the markup repository provider is queried before
    // the location manager factory provider.
    return newInstance(markupRepositoryProvider.get(), locationManagerFactoryProvider.get());
  }

  public static GoToMainComponentProvider_Factory create(
      javax.inject.Provider<WrapperMarkupRepository> markupRepositoryProvider,
      javax.inject.Provider<OnxGpsLocationManagerFactory> locationManagerFactoryProvider) {
    return new GoToMainComponentProvider_Factory(markupRepositoryProvider, locationManagerFactoryProvider);
  }

  public static GoToMainComponentProvider newInstance(WrapperMarkupRepository markupRepository,
      OnxGpsLocationManagerFactory locationManagerFactory) {
    return new GoToMainComponentProvider(markupRepository, locationManagerFactory);
  }
}
