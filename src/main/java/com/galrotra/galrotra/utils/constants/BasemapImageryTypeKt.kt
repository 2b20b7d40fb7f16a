@file:JvmName("BasemapImageryTypeKt")

package com.galrotra.galrotra.utils.constants

import android.content.Context
import com.galrotra.data.purchase.domain.model.Subscription

/**
 * The title is a localized resource, so the analytics value follows the app language.
 */
fun BasemapImageryType.toAnalyticsString(context: Context): String =
    context.getString(titleRes).lowercase()

/**
 * Locks ELITE and PREMIUM tiers for a null subscription. Any other level is never locked.
 */
fun BasemapImageryType.isLockedForSubscription(subscription: Subscription?): Boolean {
    val requiredSubscriptionTier = requiredSubscriptionTier ?: return false

    return when (requiredSubscriptionTier) {
        Subscription.Level.ELITE -> subscription == null || !Subscription.hasEliteAccess(subscription)
        Subscription.Level.PREMIUM,
        Subscription.Level.PREMIUM_MULTI_STATE -> subscription == null || !Subscription.hasPremiumAccess(subscription)
        else -> false
    }
}
