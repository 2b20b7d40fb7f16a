/*
 * Inputs for UpgradeFooter: visibility, the button label's string resource id, and the collection
 * title.
 */
package com.galrotra.galrotra.layers.v2.compose

data class UpgradeFooterDisplay(
    val isUpgradeVisible: Boolean,
    val upgradeButtonText: Int,
    val collectionTitle: String
)
