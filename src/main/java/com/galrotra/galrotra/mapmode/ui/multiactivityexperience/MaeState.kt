/*
 * Map-mode multi-activity state; by default no mode is set, features are hidden and the
 * subscription is basic.
 */
package com.galrotra.galrotra.mapmode.ui.multiactivityexperience

import com.galrotra.data.purchase.domain.model.Subscription
import com.galrotra.map.MapMode

data class MaeState(
    val mapMode: MapMode? = null,
    val showMaeFeatures: Boolean = false,
    val subscription: Subscription.Type = Subscription.Type.BASIC
)
