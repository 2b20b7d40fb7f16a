package com.galrotra.galrotra.basemaps.v2.imagery

import com.galrotra.data.purchase.domain.model.Subscription

object ImageryUtils {
    /** Leaf-off imagery is a paid feature: premium (any kind), elite and employees; never basic. */
    fun isLeafOffEnabledForSubscription(subscription: Subscription?): Boolean =
        Subscription.hasPremiumAccess(subscription)
}
