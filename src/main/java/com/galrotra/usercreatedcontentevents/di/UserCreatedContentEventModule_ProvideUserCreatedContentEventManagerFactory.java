/*
 * Dagger provider that builds a UserCreatedContentEventManager. get asks the config, GraphQL API
 * and DAO providers for their values and passes them, with the module, to the static method. The
 * static method calls the module's provide method and rejects a null result. Callers that already
 * hold the three dependencies can use the static form and skip the providers.
 */
package com.galrotra.usercreatedcontentevents.di;

import com.galrotra.usercreatedcontentevents.UserCreatedContentEventManager;
import com.galrotra.usercreatedcontentevents.UserCreatedContentEventManagerConfig;
import com.galrotra.usercreatedcontentevents.data.api.UserCreatedContentEventApiGraphQL;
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
public final class UserCreatedContentEventModule_ProvideUserCreatedContentEventManagerFactory implements Provider {
  private final UserCreatedContentEventModule module;

  private final Provider<UserCreatedContentEventManagerConfig> configProvider;

  private final Provider<UserCreatedContentEventApiGraphQL> apiProvider;

  private final Provider<UserCreatedContentEventsDao> daoProvider;

  public UserCreatedContentEventModule_ProvideUserCreatedContentEventManagerFactory(
      UserCreatedContentEventModule module,
      Provider<UserCreatedContentEventManagerConfig> configProvider,
      Provider<UserCreatedContentEventApiGraphQL> apiProvider,
      Provider<UserCreatedContentEventsDao> daoProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.apiProvider = apiProvider;
    this.daoProvider = daoProvider;
  }

  @Override
  public UserCreatedContentEventManager get() {
    // Each call to get asks all three providers again, in the order config, API, DAO. The module's
    // method therefore runs once per call unless a scope outside this class caches the result.
    return provideUserCreatedContentEventManager(module, configProvider.get(), apiProvider.get(), daoProvider.get());
  }

  public static UserCreatedContentEventManager provideUserCreatedContentEventManager(
      UserCreatedContentEventModule instance, UserCreatedContentEventManagerConfig config,
      UserCreatedContentEventApiGraphQL userCreatedContentEventApiGraphQL,
      UserCreatedContentEventsDao userCreatedContentEventsDao) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so this
    // method never hands out a null manager.
    return Preconditions.checkNotNullFromProvides(instance.provideUserCreatedContentEventManager(config,
        userCreatedContentEventApiGraphQL, userCreatedContentEventsDao));
  }
}
