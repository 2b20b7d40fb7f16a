package com.galrotra.data.sharing.shareabletypes

import com.galrotra.data.sharing.ShareableContent
import com.galrotra.data.sharing.ShareableType

/** A route to share or to remove from the device, by its id ([routeId]). */
data class ShareableRoute(val routeId: String, override val isOnServer: Boolean) : ShareableContent {
    override val type: ShareableType get() = ShareableType.ROUTE
    override val identifier: String get() = routeId
}
