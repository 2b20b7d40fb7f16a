/*
 * Dagger provider that turns an application Context from its provider into a
 * UserCreatedContentEventsDatabase by calling the module's provide method. Its result has the
 * database type that the DAO factory takes as input.
 */
package com.galrotra.usercreatedcontentevents.di;

import android.content.Context;

import com.galrotra.usercreatedcontentevents.data.room.UserCreatedContentEventsDatabase;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class UserCreatedContentEventModule_ProvideUserCreatedContentEventsDatabaseFactory implements Provider {
  private final UserCreatedContentEventModule module;

  private final Provider<Context> appContextProvider;

  public UserCreatedContentEventModule_ProvideUserCreatedContentEventsDatabaseFactory(
      UserCreatedContentEventModule module, Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public UserCreatedContentEventsDatabase get() {
    // The Context is fetched from its provider on every call to get, and the module is asked for a
    // database each time.
    return provideUserCreatedContentEventsDatabase(module, appContextProvider.get());
  }

  public static UserCreatedContentEventsDatabase provideUserCreatedContentEventsDatabase(
      UserCreatedContentEventModule instance, Context appContext) {
    // A null database from the module raises NullPointerException here, so callers never receive
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideUserCreatedContentEventsDatabase(appContext));
  }
}
