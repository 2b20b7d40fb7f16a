/*
 * Holds immutable flags for the buttons and 3D updates drawn over the map; by default all four
 * buttons show and off-road 3D updates stay off.
 */
package com.galrotra.galrotra.routing.onxnavigation.uicomponents.overmap

data class OverMapUiVisibility(
    val locationButtonVisible: Boolean = true,
    val weatherButtonVisible: Boolean = true,
    val basemapButtonVisible: Boolean = true,
    val compassModeButtonVisible: Boolean = true,
    val offroad3DUpdateEnabled: Boolean = false,
)
