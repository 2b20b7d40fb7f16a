/*
 * Builds the layer sheets' display state from the variant config's allowed layers. Each layer
 * becomes a list item titled by its layer type's string resource, checked only when the stored map
 * holds true under the layer type's name, and locked unless the subscription unlocks it. For
 * example, a layer missing from the map reads null, null == true is false, so it shows unchecked.
 * The same two click handlers go to every item. A map mode maps to its section heading resource.
 * The imagery upsell's purchase event carries the imagery type's title, resolved through the
 * application.
 */
package com.galrotra.galrotra.layers.simple

import android.app.Application
import androidx.annotation.StringRes
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.data.purchase.domain.model.Subscription
import com.galrotra.galrotra.R
import com.galrotra.galrotra.basemaps.v2.FeatureSet
import com.galrotra.galrotra.basemaps.v2.FeatureSetData
import com.galrotra.galrotra.layers.simple.ui.combined.component.CombinedLayerListState
import com.galrotra.galrotra.layers.simple.ui.combined.model.CombinedLayerListItemState
import com.galrotra.galrotra.marketing.MarketingEvent
import com.galrotra.galrotra.utils.constants.BasemapImageryType
import com.galrotra.galrotra.variantconfig.VariantConfigContract.AllowedLayer
import com.galrotra.map.MapMode

/**
 * A section of the layer sheets: each layer on as [availableMapLayers] says (by layer type name),
 * locked unless [subscription] unlocks it.
 */
internal fun List<AllowedLayer>.toCombinedLayerListState(
    subscription: Subscription,
    availableMapLayers: Map<String, Boolean>,
    layerToggleClickHandler: (Int, Boolean, MarketingEvent.LayerToggled.ToggledFrom) -> Unit,
    detailsClickHandler: (Int) -> Unit,
) = CombinedLayerListState(
    layers = map { allowedLayer ->
        CombinedLayerListItemState(
            title = allowedLayer.layerType.value,
            thumbnailDrawable = allowedLayer.thumbnail,
            isChecked = availableMapLayers[allowedLayer.layerType.name] == true,
            isLocked = !allowedLayer.unlockedWhen(subscription),
            layerToggleClickHandler = layerToggleClickHandler,
            detailsClickHandler = detailsClickHandler,
        )
    },
)

/** The heading of a map mode's own layers. */
@StringRes
internal fun MapMode.toCombinedLayerSectionHeader(): Int = when (this) {
    // This when has no else branch, so any new MapMode value stops this from compiling until it
    // gets a heading here.
    MapMode.DIRT -> R.string.combined_layers_dirt_section
    MapMode.MTB -> R.string.combined_layers_mtb_section
    MapMode.SNOW -> R.string.combined_layers_snow_section
    MapMode.CLIMB -> R.string.combined_layers_climb_section
}

/** The upsell of an imagery type the member's subscription does not unlock. */
@Suppress("UNUSED_PARAMETER")
internal fun createBasemapImageryUpsellFeatureSetData(
    imageryType: BasemapImageryType,
    subscription: Subscription,
    currentMapMode: MapMode?,
    application: Application,
) = FeatureSetData(
    featureSet = FeatureSet.BASEMAP_IMAGERY,
    upgradeAnalyticsEvent = AnalyticsEvent.PurchaseCTAEvent(FeatureSet.BASEMAP_IMAGERY.getPurchaseEventString(), application.getString(imageryType.titleRes)),
)
