/*
 * Offers one static method, provide, which returns true on every call.
 */
package com.galrotra.backcountry.activitymode.ui;

public final class ActivityModeViewModel_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}
