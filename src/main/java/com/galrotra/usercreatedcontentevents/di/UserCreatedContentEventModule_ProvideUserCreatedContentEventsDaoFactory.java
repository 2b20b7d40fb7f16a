/*
 * Dagger provider that gets the database from its provider and passes it to the module, which
 * returns the DAO. Its result has the DAO type that the manager factory takes as input.
 */
package com.galrotra.usercreatedcontentevents.di;

import com.galrotra.usercreatedcontentevents.data.room.UserCreatedContentEventsDatabase;
import com.galrotra.usercreatedcontentevents.data.room.dao.UserCreatedContentEventsDao;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class UserCreatedContentEventModule_ProvideUserCreatedContentEventsDaoFactory implements Provider {
  private final UserCreatedContentEventModule module;

  private final Provider<UserCreatedContentEventsDatabase> databaseProvider;

  public UserCreatedContentEventModule_ProvideUserCreatedContentEventsDaoFactory(
      UserCreatedContentEventModule module,
      Provider<UserCreatedContentEventsDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public UserCreatedContentEventsDao get() {
    // Each call to get resolves the database again and asks the module for a DAO. Whether callers
    // share one DAO depends on scoping outside this class.
    return provideUserCreatedContentEventsDao(module, databaseProvider.get());
  }

  public static UserCreatedContentEventsDao provideUserCreatedContentEventsDao(
      UserCreatedContentEventModule instance, UserCreatedContentEventsDatabase database) {
    // A null DAO from the module stops here with NullPointerException instead of failing later
    // inside the manager.
    return Preconditions.checkNotNullFromProvides(instance.provideUserCreatedContentEventsDao(database));
  }
}
