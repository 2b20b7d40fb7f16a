package com.galrotra.galrotra.deeplinking

import com.galrotra.offroad.deeplink.RecentImageryDeepLink
import kotlinx.coroutines.flow.firstOrNull

// With offroad basemap layers feature access, the combined basemap layers screen is opened;
// otherwise the given fallback runs.
suspend fun DeepLinkMainComponent.openOffroadBasemapsOrElse(openLegacyDeepLink: () -> Unit) {
    // Only the first emitted value counts, so this suspends until one arrives; an empty flow
    // counts as no access.
    val hasFeatureAccess = offroadBasemapsLayersFeatureAccess.hasFeatureAccess.firstOrNull() ?: false
    if (hasFeatureAccess) {
        mainActivity.showOffroadCombinedBasemapLayersFragment(RecentImageryDeepLink())
    } else {
        openLegacyDeepLink()
    }
}
