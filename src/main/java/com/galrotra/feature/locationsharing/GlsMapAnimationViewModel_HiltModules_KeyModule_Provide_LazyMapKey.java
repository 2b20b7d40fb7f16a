/*
 * Repeats the Binds key's class name text; both must change on rename.
 */
package com.galrotra.feature.locationsharing;

public final class GlsMapAnimationViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.galrotra.feature.locationsharing.GlsMapAnimationViewModel";
}
