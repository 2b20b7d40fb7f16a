/*
 * Exposes the repository's vector layer infos as a StateFlow, so collectors get the current list
 * at once and every later update.
 */
package com.galrotra.galrotra.featurequery.usecase

import com.galrotra.map.layers.LayerInfo
import com.galrotra.galrotra.featurequery.FeatureQueryRepository
import kotlinx.coroutines.flow.StateFlow

class LatestSelectedVectorLayerInfoUseCase(
    private val featureQueryRepository: FeatureQueryRepository,
) {
    operator fun invoke(): StateFlow<List<LayerInfo>> = featureQueryRepository.getVectorLayerInfos()
}
