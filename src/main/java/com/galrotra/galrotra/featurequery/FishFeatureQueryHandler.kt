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
     * @return a [FishFeatureData] object.
     */
    suspend fun handleFishFeatureQuery(
        features: List<FeatureQuery>
    ) : FishFeatureData
}
