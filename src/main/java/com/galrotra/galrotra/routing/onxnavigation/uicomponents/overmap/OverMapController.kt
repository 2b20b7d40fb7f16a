/*
 * Declares a top-level entry point that receives the main activity and an over-map visibility
 * configuration.
 */
package com.galrotra.galrotra.routing.onxnavigation.uicomponents.overmap

import com.galrotra.galrotra.MainActivity

fun overMapUiController(mainActivity: MainActivity, visible: OverMapUiVisibility) {
}
