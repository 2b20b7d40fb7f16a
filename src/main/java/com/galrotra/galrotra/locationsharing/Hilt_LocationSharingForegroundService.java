/*
 * Base Android Service that injects dependencies into LocationSharingForegroundService when the
 * service is created. componentManager() builds the ServiceComponentManager once and on demand;
 * inject() casts its generated component to the service's injector and fills in the service's
 * fields.
 */
package com.galrotra.galrotra.locationsharing;

import android.app.Service;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_LocationSharingForegroundService extends Service implements GeneratedComponentManagerHolder {
  /**
   * volatile so that the unsynchronized first check in componentManager() sees a fully built
   * manager once another thread has set it.
   */
  public volatile ServiceComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  @Override
  public void onCreate() {
    // Injection runs before super.onCreate() so the injected fields are already set when the
    // subclass's onCreate code runs after its super call.
    inject();
    super.onCreate();
  }

  public ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ServiceComponentManager componentManager() {
    // Double-checked locking: the outer check skips the lock once the manager exists, and the
    // inner check stops two threads that both passed the outer check from creating two managers.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public void inject() {
    // The flag makes injection run at most once per instance, even if inject() is called again.
    if (!injected) {
      injected = true;
      ((LocationSharingForegroundService_GeneratedInjector) generatedComponent()).injectLocationSharingForegroundService((LocationSharingForegroundService) UnsafeCasts.<LocationSharingForegroundService>unsafeCast(this));
    }
  }
}
