package com.galrotra.galrotra.layers.v2.domain

import com.galrotra.data.purchase.domain.model.Subscription
import com.galrotra.galrotra.basemaps.v2.BasemapRepository
import com.galrotra.galrotra.basemaps.v2.dao.model.BasemapImageryPreference
import com.galrotra.galrotra.basemaps.v2.imagery.ImageryUtils
import javax.inject.Inject

/**
 * After a subscription change that lowers access: imagery chosen on the basemap that [Subscription]
 * no longer unlocks goes back to the default basemap and imagery.
 */
class CheckImageryLayersAccessUseCase @Inject constructor(
    private val basemapRepository: BasemapRepository,
) {
    suspend operator fun invoke(subscription: Subscription) {
        val imagery = basemapRepository.selectedImageryPreference.value
        if (imagery != BasemapImageryPreference.DEFAULT && !ImageryUtils.isLeafOffEnabledForSubscription(subscription)) {
            basemapRepository.reset()
        }
    }
}
