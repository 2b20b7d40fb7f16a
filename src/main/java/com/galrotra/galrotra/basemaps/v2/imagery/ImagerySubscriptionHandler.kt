package com.galrotra.galrotra.basemaps.v2.imagery

import com.galrotra.data.purchase.domain.model.Subscription

/**
 * Combines the online-basemap flag and the subscription update into a no-op action.
 */
class ImagerySubscriptionHandler {
    /**
     * Both arguments are ignored; the returned action always does nothing.
     */
    suspend operator fun invoke(shouldUseOnlineBasemap: Boolean, subscriptionUpdate: Subscription?): (() -> Unit) {
        return {}
    }
}
