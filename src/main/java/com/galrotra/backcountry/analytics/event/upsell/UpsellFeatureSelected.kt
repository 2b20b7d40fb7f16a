/*
 * Builds the analytics event sent when a user selects an upsell feature. Origin, upsell details
 * and card state are always reported. Product tier, membership level and map mode are each added
 * only when set, converted through their own string helpers.
 */
package com.galrotra.backcountry.analytics.event.upsell

import com.galrotra.backcountry.analytics.property.CardState
import com.galrotra.backcountry.analytics.property.MapMode
import com.galrotra.core.analytics.AnalyticsEvent
import com.galrotra.data.purchase.domain.model.Subscription

data class UpsellFeatureSelected(
    val origin: String,
    val upsellDetails: String,
    val targetProductTier: Subscription.Level?,
    val membershipLevel: Subscription.Type?,
    val mapMode: MapMode?,
    val cardState: CardState
) : AnalyticsEvent {
    override val name: String = "upsell_feature_selected"
    /**
     * Null optional fields give null pairs, which listOfNotNull removes before toMap. Keys stay
     * unique, so no entry is overwritten.
     */
    override val properties: Map<String, Any> = listOfNotNull(
        "origin" to origin,
        "upsell_details" to upsellDetails,
        "card_state" to cardState.value,
        targetProductTier?.let { "target_product_tier" to it.toTrackingParam() },
        membershipLevel?.let { "membership_level" to it.toReadableString() },
        mapMode?.let { "map_mode" to it.value }
    ).toMap()
}
