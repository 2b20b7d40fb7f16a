/*
 * Offers one static provide method that always returns true.
 */
package com.galrotra.fish.lakefinder.showall;

public final class ShowAllViewModel_HiltModules$KeyModule {
    public static boolean provide() {
        return true;
    }
}
