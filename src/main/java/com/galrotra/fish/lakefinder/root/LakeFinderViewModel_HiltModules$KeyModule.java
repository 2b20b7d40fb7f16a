/*
 * Offers one static provide method that always returns true.
 */
package com.galrotra.fish.lakefinder.root;

public final class LakeFinderViewModel_HiltModules$KeyModule {
    public static boolean provide() {
        return true;
    }
}
