/*
 * Builds the upsell response event, whose name and property map are computed when the event is
 * constructed. The optional tier and mode fields add a property only when they are set.
 */
package com.galrotra.backcountry.analytics.event.upsell

import com.galrotra.backcountry.analytics.property.MapMode
import com.galrotra.core.analytics.AnalyticsEvent
import com.galrotra.data.purchase.domain.model.Subscription

/** An upsell message on a query card was accepted or declined. */
data class UpsellMessageAcknowledged(
    val response: Response,
    val origin: String,
    val upsellMessageType: String,
    val targetProductTier: Subscription.Level?,
    val currentProductTier: Subscription.Type?,
    val mapMode: MapMode?,
) : AnalyticsEvent {
    enum class Response(val value: String) {
        ACCEPTED("accepted"),
        DECLINED("declined");

        companion object {
            /**
             * For example, true gives ACCEPTED, reported as "accepted".
             */
            fun fromDidAccept(didAccept: Boolean) = if (didAccept) ACCEPTED else DECLINED
        }
    }

    override val name: String = "upsell_message_acknowledged"
    /**
     * listOfNotNull drops null pairs, so an unset field leaves out its key instead of sending
     * null. For example, with both tiers null and mapMode SNOW, the map holds response, origin,
     * upsell_message_type and map_mode = "snow". The current tier is reported under
     * membership_level.
     */
    override val properties: Map<String, Any> = listOfNotNull(
        "response" to response.value,
        "origin" to origin,
        "upsell_message_type" to upsellMessageType,
        targetProductTier?.let { "target_product_tier" to it.toTrackingParam() },
        currentProductTier?.let { "membership_level" to it.toReadableString() },
        mapMode?.let { "map_mode" to it.value },
    ).toMap()
}
