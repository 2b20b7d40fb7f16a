/*
 * Holds one public static string: the package-qualified name of CampgroundChildCampsitesViewModel,
 * in this same package.
 */
package com.galrotra.backcountry.camping.ui.campground;

public final class CampgroundChildCampsitesViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName =
      "com.galrotra.backcountry.camping.ui.campground.CampgroundChildCampsitesViewModel";
}
