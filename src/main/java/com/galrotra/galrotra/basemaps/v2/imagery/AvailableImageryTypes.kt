/*
 * Builds the ordered imagery choices for the picker. Default always comes first, then SnowAerial
 * for three of the four vertical branches, then Recent and Lidar when their inputs allow. Each of
 * the last two carries a lock flag computed from the subscription.
 */
package com.galrotra.galrotra.basemaps.v2.imagery

import com.galrotra.data.purchase.domain.model.Subscription
import com.galrotra.galrotra.basemaps.v2.domain.winterAerial.ImageryToggleUIState
import com.galrotra.galrotra.utils.handleVerticalSpecificBehavior
import com.galrotra.galrotra.utils.constants.BasemapImageryType
import com.galrotra.galrotra.utils.constants.isLockedForSubscription

internal fun availableImageryTypes(
    subscription: Subscription,
    isRecentEnabled: Boolean,
    showLidarState: ImageryToggleUIState
): List<BasemapImageryType> {
    val options = mutableListOf<BasemapImageryType>()

    // Default imagery is always available; snow aerial depends on the vertical
    options.apply {
        add(BasemapImageryType.Default)
        // With the fourth branch, no recent and Lidar UNAVAILABLE, the list holds only Default.
        handleVerticalSpecificBehavior(
            { add(BasemapImageryType.SnowAerial) },
            { add(BasemapImageryType.SnowAerial) },
            { add(BasemapImageryType.SnowAerial) },
            { }
        )
    }

    if (isRecentEnabled) {
        val recent = BasemapImageryType.Recent()
        // A locked Recent is still listed, just flagged through copy's first property.
        options.add(recent.copy(recent.isLockedForSubscription(subscription)))
    }

    // Every state except UNAVAILABLE lists Lidar.
    if (showLidarState != ImageryToggleUIState.UNAVAILABLE) {
        val lidar = BasemapImageryType.Lidar()
        options.add(lidar.copy(lidar.isLockedForSubscription(subscription)))
    }

    return options
}
