package com.galrotra.galrotra.bottomnavigation.data

import kotlinx.serialization.Serializable

/**
 * The alternative tab icons config (feature "gd_android_tab_bar_image", JSON): each tab set to true
 * shows its alternative icon; a missing tab keeps its default icon.
 */
@Serializable
data class BottomNavigationAltIconData(
    val offlineMaps: Boolean = false,
    val tools: Boolean = false,
)
