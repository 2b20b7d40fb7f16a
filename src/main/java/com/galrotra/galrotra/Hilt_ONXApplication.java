/*
 * Builds and holds the application's dependency component, and injects the application's own
 * members once at start. The component comes from a supplier that builds it around an
 * ApplicationContextModule wrapping this application. onCreate triggers injection, which asks
 * componentManager for that component and hands it this instance cast to ONXApplication.
 */
package com.galrotra.galrotra;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ONXApplication extends Application implements
    GeneratedComponentManagerHolder {
  public boolean injected = false;

  public final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerONXApplication_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_ONXApplication.this)).build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public void onCreate() {
    // Injection runs before super.onCreate(), so members are set before the rest of the start-up
    // logic.
    hiltInternalInject();
    super.onCreate();
  }

  public void hiltInternalInject() {
    // The flag makes repeat calls do nothing while it stays set.
    if (!injected) {
      injected = true;
      ((ONXApplication_GeneratedInjector) generatedComponent()).injectONXApplication(UnsafeCasts.<ONXApplication>unsafeCast(this));
    }
  }
}
