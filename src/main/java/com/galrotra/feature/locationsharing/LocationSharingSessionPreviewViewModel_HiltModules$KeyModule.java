/*
 * provide() has no parameters and always returns true.
 */
package com.galrotra.feature.locationsharing;

public final class LocationSharingSessionPreviewViewModel_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}
