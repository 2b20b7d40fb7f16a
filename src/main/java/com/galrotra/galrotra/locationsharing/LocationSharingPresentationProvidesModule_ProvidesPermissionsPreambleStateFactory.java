/*
 * A Dagger provider for the PermissionsPreambleContent; it takes no inputs and throws if
 * LocationSharingPresentationProvidesModule.INSTANCE returns null.
 */
package com.galrotra.galrotra.locationsharing;

import com.galrotra.feature.locationsharing.compose.PermissionsPreambleContent;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class LocationSharingPresentationProvidesModule_ProvidesPermissionsPreambleStateFactory implements Provider {
  @Override
  public PermissionsPreambleContent get() {
    return providesPermissionsPreambleState();
  }

  public static PermissionsPreambleContent providesPermissionsPreambleState() {
    return Preconditions.checkNotNullFromProvides(LocationSharingPresentationProvidesModule.INSTANCE.providesPermissionsPreambleState());
  }
}
