/*
 * A Dagger provider for the Android NotificationManager: each get() takes a Context from the
 * injected provider and passes it to LocationSharingPresentationProvidesModule, and a null result
 * raises an exception instead of being returned.
 */
package com.galrotra.galrotra.locationsharing;

import android.app.NotificationManager;
import android.content.Context;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class LocationSharingPresentationProvidesModule_ProvideNotificationManagerFactory implements Provider {
  private final Provider<Context> contextProvider;

  public LocationSharingPresentationProvidesModule_ProvideNotificationManagerFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationManager get() {
    return provideNotificationManager(contextProvider.get());
  }

  public static NotificationManager provideNotificationManager(Context context) {
    return Preconditions.checkNotNullFromProvides(LocationSharingPresentationProvidesModule.INSTANCE.provideNotificationManager(context));
  }
}
