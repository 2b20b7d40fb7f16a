/*
 * Exposes provide(), a static method that takes no input and always returns true.
 */
package com.galrotra.galrotra.markups.details;

public final class UCCBridgeViewModel_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}
