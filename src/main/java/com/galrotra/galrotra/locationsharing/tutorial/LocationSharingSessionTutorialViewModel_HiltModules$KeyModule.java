/*
 * Supplies a constant true flag for the LocationSharingSessionTutorialViewModel key module; it
 * takes no input.
 */
package com.galrotra.galrotra.locationsharing.tutorial;

public final class LocationSharingSessionTutorialViewModel_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}
