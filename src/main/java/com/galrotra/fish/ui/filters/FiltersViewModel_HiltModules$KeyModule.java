/*
 * Offers one static method, provide, whose result is always true.
 */
package com.galrotra.fish.ui.filters;

public final class FiltersViewModel_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}
