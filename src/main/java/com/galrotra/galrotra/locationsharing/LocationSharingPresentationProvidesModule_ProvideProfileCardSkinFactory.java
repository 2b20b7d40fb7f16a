/*
 * A Dagger provider for ProfileCardSkin; it takes no inputs, calls the module singleton, and
 * rejects a null result.
 */
package com.galrotra.galrotra.locationsharing;

import com.galrotra.galrotra.locationsharing.profilecard.ProfileCardSkin;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class LocationSharingPresentationProvidesModule_ProvideProfileCardSkinFactory implements Provider {
  @Override
  public ProfileCardSkin get() {
    return provideProfileCardSkin();
  }

  public static ProfileCardSkin provideProfileCardSkin() {
    return Preconditions.checkNotNullFromProvides(LocationSharingPresentationProvidesModule.INSTANCE.provideProfileCardSkin());
  }
}
