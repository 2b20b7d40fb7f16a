/*
 * provide() takes no arguments and always returns true.
 */
package com.galrotra.feature.connectivity;

public final class ConnectivityViewModel_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}
