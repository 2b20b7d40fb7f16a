/*
 * Declares the single method through which the Hilt component injects a
 * LocationSharingTutorialFragment.
 */
package com.galrotra.galrotra.locationsharing.tutorial;

public interface LocationSharingTutorialFragment_GeneratedInjector {
  void injectLocationSharingTutorialFragment(
      LocationSharingTutorialFragment locationSharingTutorialFragment);
}
