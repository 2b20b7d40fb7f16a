/*
 * Declares a single method that accepts a FishQueryComposeFragment for injection.
 */
package com.galrotra.fish.ui.common;

public interface FishQueryComposeFragment_GeneratedInjector {
  void injectFishQueryComposeFragment(FishQueryComposeFragment fishQueryComposeFragment);
}
