/*
 * Holds the full ShowAllViewModel class name as a string key.
 */
package com.galrotra.fish.lakefinder.showall;

public final class ShowAllViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    public static String lazyClassKeyName = "com.galrotra.fish.lakefinder.showall.ShowAllViewModel";
}
