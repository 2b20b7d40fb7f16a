package com.galrotra.galrotra.layers.v2.compose

/** What the collection's upgrade footer ([UpgradeFooter]) hands on: its button, with the button's label and the collection's title. */
interface UpgradeFooterListener {
    fun onUpgradeClicked(buttonLabel: String, collectionTitle: String)
}
