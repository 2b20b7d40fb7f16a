package com.galrotra.galrotra.featurequery

import com.galrotra.fish.domain.FishFeatureData
import com.galrotra.map.featurequery.FeatureQuery

/**
 * Abstracts fish layer feature queries.
 */
interface FishFeatureQueryHandler {
    /**
     * Fetches a [FishFeatureData] object from feature query params.
     *
     * @param features query parameters.
     * @return a [FishFeatureData] object, or null when no fish feature is among [features].
     */
    suspend fun handleFishFeatureQuery(
        features: List<FeatureQuery>
    ) : FishFeatureData?
}
