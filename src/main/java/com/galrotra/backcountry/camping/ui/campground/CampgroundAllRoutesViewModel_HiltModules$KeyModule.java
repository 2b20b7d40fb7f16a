/*
 * Offers one static method, provide, which returns true on every call.
 */
package com.galrotra.backcountry.camping.ui.campground;

public final class CampgroundAllRoutesViewModel_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}
