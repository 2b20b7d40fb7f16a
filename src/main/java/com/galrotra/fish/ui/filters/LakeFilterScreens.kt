/*
 * Defines the fixed set of screens that lake filters can navigate between.
 */
package com.galrotra.fish.ui.filters

sealed interface LakeFilterScreens {
    data object All: LakeFilterScreens
    data object Species: LakeFilterScreens
    data object Access : LakeFilterScreens

}
