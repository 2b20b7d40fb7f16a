/*
 * Offers one static method, provide, whose result is always true.
 */
package com.galrotra.fish.ui.viewmodel;

public final class FishWaterbodyViewModel_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}
