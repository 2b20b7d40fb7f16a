/*
 * Exposes the Boolean from GoToNavigationViewModel_HiltModules.KeyModule.provide() through one
 * shared factory.
 */
package com.galrotra.galrotra.navigation.gotopoint;

import dagger.internal.Provider;

public final class GoToNavigationViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public Boolean get() {
    return provide();
  }

  public static GoToNavigationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return GoToNavigationViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder class once, on first access from create(), even under
   * concurrent calls, so every create() returns the same factory.
   */
  public static final class InstanceHolder {
    private static final GoToNavigationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GoToNavigationViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
