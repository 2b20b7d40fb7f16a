/*
 * Singleton map-mode item for the upsell slot, always enabled.
 */
package com.galrotra.galrotra.mapmode.ui

import com.galrotra.galrotra.R

data object MapModeUpsellDisplay : MapModeDisplayItem() {
    override val title: Int = R.string.empty
    val enabled: Boolean = true
}
