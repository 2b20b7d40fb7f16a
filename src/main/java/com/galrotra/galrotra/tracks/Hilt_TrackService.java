/*
 * Base Service that lazily creates a single ServiceComponentManager and uses its component to
 * inject the TrackService during onCreate, before the superclass runs. The injected flag limits
 * injection to one pass per instance.
 */
package com.galrotra.galrotra.tracks;

import android.app.Service;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_TrackService extends Service implements GeneratedComponentManagerHolder {
  public volatile ServiceComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  @Override
  public final ServiceComponentManager componentManager() {
    // This is double-checked locking. The volatile field lets the unlocked read see a fully built
    // manager, and the lock ensures that racing threads create only one manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public void onCreate() {
    // A subclass onCreate that calls this one finds its injected fields set once the call returns.
    inject();
    super.onCreate();
  }

  public void inject() {
    // The flag is set before injecting, so any later inject() call returns without assigning the
    // fields again.
    if (!injected) {
      injected = true;
      ((TrackService_GeneratedInjector) this.generatedComponent()).injectTrackService(UnsafeCasts.<TrackService>unsafeCast(this));
    }
  }
}
