/*
 * Declares the method that injects dependencies into a LakeFinderFragment instance.
 */
package com.galrotra.fish.lakefinder;

public interface LakeFinderFragment_GeneratedInjector {
    void injectLakeFinderFragment(LakeFinderFragment lakeFinderFragment);
}
