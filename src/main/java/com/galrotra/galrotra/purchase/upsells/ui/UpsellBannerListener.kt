package com.galrotra.galrotra.purchase.upsells.ui

/**
 * Receives the upgrade tap of an upsell banner; [source] names the banner that was tapped.
 */
interface UpsellBannerListener {
    fun onUpgradeClicked(source: String)
}
