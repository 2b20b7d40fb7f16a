/*
 * Sets a fragment's mapOperations field from the supplied MapOperations argument.
 */
package com.galrotra.fish.ui.common;

import com.galrotra.fish.domain.MapOperations;

public final class FishQueryComposeFragment_MembersInjector {
  public static void injectMapOperations(FishQueryComposeFragment instance,
      MapOperations mapOperations) {
    // A null argument is stored as is.
    instance.mapOperations = mapOperations;
  }
}
