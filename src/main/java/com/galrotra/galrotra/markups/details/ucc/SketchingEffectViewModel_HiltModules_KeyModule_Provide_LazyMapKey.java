/*
 * Stores the same qualified SketchingEffectViewModel name as a public, reassignable static String.
 */
package com.galrotra.galrotra.markups.details.ucc;

public final class SketchingEffectViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.galrotra.galrotra.markups.details.ucc.SketchingEffectViewModel";
}
