/*
 * Supplies UserPreferences built from a PreferencesDatasource. Each get call pulls the datasource
 * from the stored provider and passes it to the FishUserPreferencesModule singleton. Any null
 * result is turned into an exception by checkNotNullFromProvides, and nothing is cached between
 * calls.
 */
package com.galrotra.galrotra.featurequery;

import com.galrotra.fish.domain.UserPreferences;
import com.galrotra.galrotra.preferences.PreferencesDatasource;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class FishUserPreferencesModule_ProvideUserPreferencesFactory implements Provider<UserPreferences> {
  private final Provider<PreferencesDatasource> preferencesDatasourceProvider;

  public FishUserPreferencesModule_ProvideUserPreferencesFactory(
      Provider<PreferencesDatasource> preferencesDatasourceProvider) {
    this.preferencesDatasourceProvider = preferencesDatasourceProvider;
  }

  @Override
  public UserPreferences get() {
    return provideUserPreferences(preferencesDatasourceProvider.get());
  }

  public static UserPreferences provideUserPreferences(PreferencesDatasource preferencesDatasource) {
    return Preconditions.checkNotNullFromProvides(FishUserPreferencesModule.INSTANCE.provideUserPreferences(preferencesDatasource));
  }
}
