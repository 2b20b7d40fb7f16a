/*
 * Holds the fully qualified FishWaterbodyViewModel class name as a static string.
 */
package com.galrotra.fish.ui.viewmodel;

public final class FishWaterbodyViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.galrotra.fish.ui.viewmodel.FishWaterbodyViewModel";
}
