/*
 * Turns each MapLayersAnalyticsModel case into one analytics event and hands it to the injected
 * send use case. A layer toggle becomes a MarketingEvent.LayerToggled, and opening combined layer
 * details becomes an AnalyticsEvent.LayerDetailsOpened. An upsell interaction becomes a named
 * event built from key-value props.
 */
package com.galrotra.galrotra.lms.maplayers.analytics

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.galrotra.marketing.MarketingEvent
import javax.inject.Inject

/** Sends the layer sheets' analytics models as the app's analytics events. */
class MapLayersAnalyticsManager @Inject constructor(
    private val send: SendAnalyticsEventUseCase,
) {
    fun sendEvent(model: MapLayersAnalyticsModel) {
        // A toggle sends a one-item label list. In the upsell event, the tier, membership and map
        // mode may each be null, and the map mode is sent as its lowercase name (for example DIRT
        // as "dirt").
        when (model) {
            is MapLayersAnalyticsModel.LayerToggled -> send(
                MarketingEvent.LayerToggled(
                    selected = model.isEnabled,
                    toggledLabels = listOf(model.layerDisplayName),
                    toggledFrom = model.origin,
                    activeMode = model.mapMode,
                )
            )
            is MapLayersAnalyticsModel.CombinedLayerDetailsOpened -> send(
                AnalyticsEvent.LayerDetailsOpened(model.layerName, model.mapMode, model.origin)
            )
            is MapLayersAnalyticsModel.LayerUpsellInteraction -> send(
                AnalyticsEvent(
                    "layer_upsell_interaction",
                    *AnalyticsEvent.props(
                        "upsell_details" to model.upsellDetails,
                        "target_product_tier" to model.targetProductTier?.toTrackingParam(),
                        "membership_level" to model.membershipLevel?.toReadableString(),
                        "map_mode" to model.mapMode?.name?.lowercase(),
                        "card_state" to model.cardState.value,
                    )
                )
            )
            // The layer library's collection events: no screen in this build sends them.
            else -> Unit
        }
    }
}
