/*
 * Holds the same fully qualified SimulationConfigViewModel class name as a static string, here for
 * the key module's lazy map key.
 */
package com.galrotra.galrotra.locationsharing.debug;

public final class SimulationConfigViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.galrotra.galrotra.locationsharing.debug.SimulationConfigViewModel";
}
