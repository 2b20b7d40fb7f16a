/*
 * Supplies a constant true flag for the SimulationConfigViewModel key module; it takes no input.
 */
package com.galrotra.galrotra.locationsharing.debug;

public final class SimulationConfigViewModel_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}
