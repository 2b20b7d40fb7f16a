/*
 * Holds the same CampingViewModel name string as its BindsModule key counterpart.
 */
package com.galrotra.backcountry.camping.ui.common;

public final class CampingViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName =
      "com.galrotra.backcountry.camping.ui.common.CampingViewModel";
}
