/*
 * Holds the same CampgroundOverviewViewModel name string as the matching BindsModule key class.
 */
package com.galrotra.backcountry.camping.ui.campground;

public final class CampgroundOverviewViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName =
      "com.galrotra.backcountry.camping.ui.campground.CampgroundOverviewViewModel";
}
