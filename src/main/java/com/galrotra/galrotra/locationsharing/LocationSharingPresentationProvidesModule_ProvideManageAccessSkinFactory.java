/*
 * A Dagger provider for LocationSharingManageAccessSkin; it needs no inputs and calls
 * LocationSharingPresentationProvidesModule.INSTANCE, throwing if the module returns null.
 */
package com.galrotra.galrotra.locationsharing;

import com.galrotra.galrotra.sharing.presentation.manageaccess.locationsharing.LocationSharingManageAccessSkin;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class LocationSharingPresentationProvidesModule_ProvideManageAccessSkinFactory implements Provider {
  @Override
  public LocationSharingManageAccessSkin get() {
    return provideManageAccessSkin();
  }

  public static LocationSharingManageAccessSkin provideManageAccessSkin() {
    return Preconditions.checkNotNullFromProvides(LocationSharingPresentationProvidesModule.INSTANCE.provideManageAccessSkin());
  }
}
