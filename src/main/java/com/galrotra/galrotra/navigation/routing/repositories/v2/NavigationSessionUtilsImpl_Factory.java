/*
 * Builds NavigationSessionUtilsImpl, which takes no dependencies, through one shared factory.
 */
package com.galrotra.galrotra.navigation.routing.repositories.v2;

import dagger.internal.Provider;

public final class NavigationSessionUtilsImpl_Factory implements Provider {
  @Override
  public NavigationSessionUtilsImpl get() {
    return newInstance();
  }

  public static NavigationSessionUtilsImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NavigationSessionUtilsImpl newInstance() {
    return new NavigationSessionUtilsImpl();
  }

  /**
   * INSTANCE is created on the first create() call and reused after that, while get() still
   * constructs a new NavigationSessionUtilsImpl each time.
   */
  public static final class InstanceHolder {
    private static final NavigationSessionUtilsImpl_Factory INSTANCE = new NavigationSessionUtilsImpl_Factory();

    private InstanceHolder() {}
  }
}
