/*
 * Packs sign-in status, activity mode and subscription into a Triple in that fixed order.
 */
package com.galrotra.backcountry.camping.ui.campsite

import com.galrotra.backcountry.activitymode.ActivityMode
import com.galrotra.data.purchase.domain.model.Subscription

internal fun sessionData(
    isSignedIn: Boolean,
    activityMode: ActivityMode,
    subscription: Subscription,
): Triple<Boolean, ActivityMode, Subscription> = Triple(isSignedIn, activityMode, subscription)
