/*
 * Sets the single LocationSharingFeatureAccessFactory field on a LocationSharingFragment by direct
 * assignment. The field must therefore be visible from this package.
 */
package com.galrotra.galrotra.sharing.presentation.location;

import com.galrotra.galrotra.featureaccess.features.LocationSharingFeatureAccessFactory;

public final class LocationSharingFragment_MembersInjector {
  public static void injectLocationSharingFeatureAccessFactory(LocationSharingFragment instance,
      LocationSharingFeatureAccessFactory locationSharingFeatureAccessFactory) {
    instance.locationSharingFeatureAccessFactory = locationSharingFeatureAccessFactory;
  }
}
