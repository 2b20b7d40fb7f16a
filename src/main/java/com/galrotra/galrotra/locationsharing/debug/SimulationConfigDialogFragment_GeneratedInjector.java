/*
 * Declares the single method through which the Hilt component injects a
 * SimulationConfigDialogFragment.
 */
package com.galrotra.galrotra.locationsharing.debug;

public interface SimulationConfigDialogFragment_GeneratedInjector {
  void injectSimulationConfigDialogFragment(
      SimulationConfigDialogFragment simulationConfigDialogFragment);
}
