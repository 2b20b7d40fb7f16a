package com.galrotra.galrotra.layers.simple

import androidx.annotation.StringRes
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.data.purchase.domain.model.Subscription
import com.galrotra.galrotra.basemaps.v2.FeatureSet
import com.galrotra.galrotra.basemaps.v2.FeatureSetData
import com.galrotra.galrotra.marketing.MarketingEvent
import com.galrotra.galrotra.variantconfig.VariantConfigContract
import com.galrotra.map.MapMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * Map layers are a paid feature: for a basic (or unknown) member a layer toggle shows the layers
 * upsell on [showUpsellPrompt] instead, and true is returned (the toggle is then not applied).
 * Paid members get false, unless the layer sheets show the layer locked for them (an elite layer
 * for a premium member): those get the upsell too.
 */
@Suppress("UNUSED_PARAMETER")
fun maybeShowUpsellLayerToggle(
    @StringRes layerId: Int,
    toggledFrom: MarketingEvent.LayerToggled.ToggledFrom,
    subscription: Subscription?,
    viewModelScope: CoroutineScope,
    showUpsellPrompt: MutableSharedFlow<FeatureSetData>,
    selectedTab: MapMode?,
): Boolean {
    if (subscription != null && !subscription.isBasic() &&
        VariantConfigContract.config.allAllowedLayersCombined.none { it.layerType.value == layerId && !it.unlockedWhen(subscription) }
    ) return false
    viewModelScope.launch {
        showUpsellPrompt.emit(
            FeatureSetData(
                featureSet = FeatureSet.MAP_MODE_LAYERS,
                upgradeAnalyticsEvent = AnalyticsEvent.PurchaseCTAEvent(FeatureSet.MAP_MODE_LAYERS.getPurchaseEventString(), ""),
            )
        )
    }
    return true
}

/** Reports one layer switched on or off from [toggledFrom], with the map mode in force. */
fun sendLayerToggleMarketingEvent(
    layerName: String,
    toggledOn: Boolean,
    toggledFrom: MarketingEvent.LayerToggled.ToggledFrom,
    sendEvent: SendAnalyticsEventUseCase,
    selectedTab: MapMode?,
) {
    sendEvent(
        MarketingEvent.LayerToggled(
            selected = toggledOn,
            toggledLabels = listOf(layerName),
            toggledFrom = toggledFrom,
            activeMode = selectedTab,
        )
    )
}
