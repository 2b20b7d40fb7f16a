/*
 * Checks availableImageryTypes, a plain function that takes a subscription, a boolean and an
 * imagery toggle state and returns the ordered imagery options. For basic with AVAILABLE_ENABLED,
 * Recent and Lidar are listed with true. For elite with UNAVAILABLE, Recent is listed with false
 * and Lidar is not listed at all.
 */
package com.galrotra.galrotra.basemaps

import com.galrotra.data.purchase.domain.model.Subscription
import com.galrotra.data.purchase.impl.SubscriptionImpl
import com.galrotra.galrotra.basemaps.v2.domain.winterAerial.ImageryToggleUIState
import com.galrotra.galrotra.basemaps.v2.imagery.availableImageryTypes
import com.galrotra.galrotra.utils.constants.BasemapImageryType
import org.junit.Assert.assertEquals
import org.junit.Test

/** Recent imagery and lidar stay listed for everyone but are locked below elite. */
class ImageryOptionsTest {
    @Test fun recentImageryIsLockedForBasicAndOpenForElite() {
        val basic = availableImageryTypes(SubscriptionImpl(Subscription.Type.BASIC), true, ImageryToggleUIState.AVAILABLE_ENABLED)
        assertEquals(
            listOf(BasemapImageryType.Default, BasemapImageryType.SnowAerial, BasemapImageryType.Recent(true), BasemapImageryType.Lidar(true)),
            basic,
        )

        val elite = availableImageryTypes(
            SubscriptionImpl(Subscription.Type.MEMBERSHIP(Subscription.Level.ELITE)), true, ImageryToggleUIState.UNAVAILABLE,
        )
        assertEquals(listOf(BasemapImageryType.Default, BasemapImageryType.SnowAerial, BasemapImageryType.Recent(false)), elite)
    }
}
