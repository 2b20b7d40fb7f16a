/*
 * Holds the fully qualified FishWaterbodyViewModel class name in one static field.
 */
package com.galrotra.fish.ui.viewmodel;

public final class FishWaterbodyViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.galrotra.fish.ui.viewmodel.FishWaterbodyViewModel";
}
