/*
 * Exposes provide(), a static method with no parameters that always returns true.
 */
package com.galrotra.galrotra.markups.details.ucc;

public final class CameraAnimationEffectViewModel_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}
