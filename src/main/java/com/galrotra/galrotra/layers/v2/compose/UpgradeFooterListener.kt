package com.galrotra.galrotra.layers.v2.compose

/** The upgrade footer's button: [actionButtonLabel] as shown, for the collection [collectionTitle]. */
interface UpgradeFooterListener {
    fun onUpgradeClicked(actionButtonLabel: String, collectionTitle: String)
}
