/*
 * Defines the closed set of map-layer analytics payloads as immutable data carriers with no
 * behavior of their own. Each subtype holds the values for one kind of event. Because the base
 * class is sealed, a `when` over it can be exhaustive, so a new subtype must be handled in every
 * such `when` before the code compiles. Data classes compare by field values, so two events with
 * equal fields are equal.
 */
package com.galrotra.galrotra.lms.maplayers.analytics

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.backcountry.analytics.property.CardState
import com.galrotra.data.purchase.domain.model.Subscription
import com.galrotra.map.MapMode
import com.galrotra.galrotra.marketing.MarketingEvent
import com.galrotra.galrotra.utils.constants.CollectionType

sealed class MapLayersAnalyticsModel {
    /**
     * Card state here uses the backcountry CardState type, not the AnalyticsEvent.CardState that
     * the layer and group events below use, so their values are not interchangeable.
     */
    data class LayerUpsellInteraction(
        val upsellDetails: String,
        val targetProductTier: Subscription.Level?,
        val membershipLevel: Subscription.Type?,
        val mapMode: MapMode?,
        val cardState: CardState,
    ) : MapLayersAnalyticsModel()

    /**
     * Added and removed carry only the collection name, so which of the two happened is told by
     * the subtype alone.
     */
    data class StateCollectionRemoved(val collectionName: String) : MapLayersAnalyticsModel()
    data class StateCollectionAdded(val collectionName: String) : MapLayersAnalyticsModel()

    /**
     * Origin is MarketingEvent's ToggledFrom, a different type from the AnalyticsEvent one used by
     * LayerEnabled and the group events.
     */
    data class LayerToggled(
        val layerDisplayName: String,
        val isEnabled: Boolean,
        val origin: MarketingEvent.LayerToggled.ToggledFrom,
        val mapMode: MapMode?,
    ) : MapLayersAnalyticsModel()

    data class LayerDetailsOpened(
        val layerName: String,
        val collectionName: String,
        val collectionType: CollectionType
    ) : MapLayersAnalyticsModel()

    /**
     * mapMode is a nullable String here, while LayerUpsellInteraction and LayerToggled hold a
     * MapMode.
     */
    data class CombinedLayerDetailsOpened(
        val layerName: String,
        val mapMode: String?,
        val origin: AnalyticsEvent.MarketingOrigin
    ) : MapLayersAnalyticsModel()

    data class LayerCollectionOpened(
        val collectionName: String,
        val collectionType: CollectionType
    ) : MapLayersAnalyticsModel()

    /**
     * LayerEnabled and LayerDisabled have identical fields, so on or off is encoded only by which
     * subtype is built.
     */
    data class LayerEnabled(
        val cardState: AnalyticsEvent.CardState,
        val collectionName: String,
        val collectionType: CollectionType,
        val layerName: String,
        val origin: AnalyticsEvent.LayerToggled.ToggledFrom
    ) : MapLayersAnalyticsModel()

    data class LayerDisabled(
        val cardState: AnalyticsEvent.CardState,
        val collectionName: String,
        val collectionType: CollectionType,
        val layerName: String,
        val origin: AnalyticsEvent.LayerToggled.ToggledFrom
    ) : MapLayersAnalyticsModel()

    /**
     * The four group events add childrenLayers, a list of layer names; an empty list is accepted
     * because nothing here checks it.
     */
    data class LayerGroupEnabled(
        val cardState: AnalyticsEvent.CardState,
        val collectionName: String,
        val collectionType: CollectionType,
        val layerName: String,
        val origin: AnalyticsEvent.LayerToggled.ToggledFrom,
        val childrenLayers: List<String>
    ) : MapLayersAnalyticsModel()

    data class LayerGroupDisabled(
        val cardState: AnalyticsEvent.CardState,
        val collectionName: String,
        val collectionType: CollectionType,
        val layerName: String,
        val origin: AnalyticsEvent.LayerToggled.ToggledFrom,
        val childrenLayers: List<String>
    ) : MapLayersAnalyticsModel()

    data class LayerGroupChildEnabled(
        val cardState: AnalyticsEvent.CardState,
        val collectionName: String,
        val collectionType: CollectionType,
        val layerName: String,
        val origin: AnalyticsEvent.LayerToggled.ToggledFrom,
        val childrenLayers: List<String>
    ) : MapLayersAnalyticsModel()

    data class LayerGroupChildDisabled(
        val cardState: AnalyticsEvent.CardState,
        val collectionName: String,
        val collectionType: CollectionType,
        val layerName: String,
        val origin: AnalyticsEvent.LayerToggled.ToggledFrom,
        val childrenLayers: List<String>
    ) : MapLayersAnalyticsModel()
}
