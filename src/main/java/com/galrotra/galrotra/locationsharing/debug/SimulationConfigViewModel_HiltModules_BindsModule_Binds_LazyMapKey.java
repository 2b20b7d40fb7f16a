/*
 * Holds the fully qualified SimulationConfigViewModel class name as a static string used as the
 * lazy class map key.
 */
package com.galrotra.galrotra.locationsharing.debug;

public final class SimulationConfigViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.galrotra.galrotra.locationsharing.debug.SimulationConfigViewModel";
}
