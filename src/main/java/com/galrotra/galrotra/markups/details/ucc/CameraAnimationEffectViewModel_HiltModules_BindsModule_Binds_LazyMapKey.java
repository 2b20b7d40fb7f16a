/*
 * Holds the package-qualified name of CameraAnimationEffectViewModel as a public static String
 * that is not final.
 */
package com.galrotra.galrotra.markups.details.ucc;

public final class CameraAnimationEffectViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.galrotra.galrotra.markups.details.ucc.CameraAnimationEffectViewModel";
}
