/*
 * Holds ConnectivityViewModel's fully qualified name as text, which renaming won't update.
 */
package com.galrotra.feature.connectivity;

public final class ConnectivityViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.galrotra.feature.connectivity.ConnectivityViewModel";
}
