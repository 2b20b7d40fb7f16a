/*
 * Holds the full LakeFinderViewModel class name as a string key.
 */
package com.galrotra.fish.lakefinder.root;

public final class LakeFinderViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    public static String lazyClassKeyName = "com.galrotra.fish.lakefinder.root.LakeFinderViewModel";
}
