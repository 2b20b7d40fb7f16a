/*
 * Holds the fully qualified LocationSharingSessionTutorialViewModel class name as a static string
 * used as the lazy class map key.
 */
package com.galrotra.galrotra.locationsharing.tutorial;

public final class LocationSharingSessionTutorialViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.galrotra.galrotra.locationsharing.tutorial.LocationSharingSessionTutorialViewModel";
}
