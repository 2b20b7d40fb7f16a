/*
 * Stores the same qualified UCCBridgeViewModel name as a public, reassignable static String.
 */
package com.galrotra.galrotra.markups.details;

public final class UCCBridgeViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.galrotra.galrotra.markups.details.UCCBridgeViewModel";
}
