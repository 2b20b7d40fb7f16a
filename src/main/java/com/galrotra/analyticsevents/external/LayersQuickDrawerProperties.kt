/*
 * Maps the quick-drawer flag to card state "peek", else "full".
 */
package com.galrotra.analyticsevents.external

object LayersQuickDrawerProperties {
    fun getCardStateValue(isFromQuickDrawer: Boolean) =
        if (isFromQuickDrawer) { "peek" } else { "full" }
}
