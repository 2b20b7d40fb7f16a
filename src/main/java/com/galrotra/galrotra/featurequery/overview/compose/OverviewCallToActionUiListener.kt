package com.galrotra.galrotra.featurequery.overview.compose

/** What the overview's upsell call to action ([OverviewCallToAction]) reports: its upgrade button was tapped. */
interface OverviewCallToActionUiListener {
    fun upgradeClicked()
}
