package com.galrotra.galrotra.featurequery

import com.galrotra.core.log.Log
import com.galrotra.fish.domain.FishFeatureData
import com.galrotra.fish.domain.FishOrigin
import com.galrotra.map.featurequery.FeatureQuery
import com.galrotra.galrotra.variantconfig.VariantConfigContract
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Fish-specific feature query handler that implements the hierarchy priority when tapping on overlapping features.
 *
 * The handler selects the highest-priority feature according to the given layer hierarchy map,
 * where a lower value means a higher priority.
 */
class FishFeatureQueryHandlerImpl(
    private val layerHierarchyMap: Map<String, Int>,
    private val defaultDispatcher: CoroutineDispatcher,
) : FishFeatureQueryHandler {
    companion object {}

    /**
     * Handles feature queries for fish-related layers with hierarchy priority.
     *
     * This method finds the highest-priority feature from the provided list according
     * to the layer hierarchy map.
     *
     * @param features List of features found within the query radius
     * @return FishFeatureData for the highest-priority feature, or null if no fish features found
     */
    override suspend fun handleFishFeatureQuery(features: List<FeatureQuery>): FishFeatureData? {
        // Selection and extraction run on defaultDispatcher, not on the caller's context.
        return withContext(defaultDispatcher) {
            val highestPriorityFeature = findHighestPriorityFeature(features)
            if (highestPriorityFeature == null) {
                Log.d("No fish features in query results", tag = "FishFeatureQuery")
                return@withContext null
            }

            // A layer that is ranked in layerHierarchyMap but not listed here can still win
            // selection, and then the query returns null. Both lake layers produce Waterbody.
            return@withContext when (highestPriorityFeature.sourceLayer) {
                // Fishing area
                VariantConfigContract.SourceLayerId.FISHING_AREAS.value -> {
                    extractFishingAreaData(highestPriorityFeature)
                }
                // Water access site
                VariantConfigContract.SourceLayerId.WATER_ACCESS_SITE.value -> {
                    extractWaterAccessData(highestPriorityFeature)
                }
                // Waterbody
                VariantConfigContract.SourceLayerId.LAKE_LOCATION.value, VariantConfigContract.SourceLayerId.LAKE_GEOMETRY.value -> {
                    extractWaterbodyData(highestPriorityFeature)
                }
                else -> {
                    Log.d("Unhandled fish feature type (source layer: ${highestPriorityFeature.sourceLayer})", tag = "FishFeatureQuery")
                    null
                }
            }
        }
    }

    /**
     * Shared by the three extractors. The factory is called only after a non-blank ID is found.
     */
    private fun <T> extractFishFeatureData(
        feature: FeatureQuery,
        featureTypeName: String,
        factory: (id: String) -> T,
    ): T? {
        // A missing or blank "id" property makes the whole query return null; lower-priority
        // features are not tried instead.
        val kgId = feature.requestedFeature.feature.getStringProperty("id")?.takeIf { it.isNotBlank() }
        if (kgId != null) {
            Log.d("Found $featureTypeName with KG ID: $kgId", tag = "FishFeatureQuery")
            return factory(kgId)
        }
        return null
    }

    /**
     * Finds the highest-priority feature from the list based on the layer hierarchy map.
     *
     * @param features List of features found within the query radius
     * @return The highest-priority feature, or null if no fish features found
     */
    private fun findHighestPriorityFeature(features: List<FeatureQuery>): FeatureQuery? {
        // Features on layers absent from layerHierarchyMap are dropped first, so the Int.MAX_VALUE
        // fallback is never reached. On a tie, the earliest feature in query order wins. For
        // example, with FISHING_AREAS ranked 0 and LAKE_GEOMETRY ranked 2, a tap hitting both
        // returns the fishing area. An empty list, or one with no ranked layers, gives null.
        return features
            .filter { feature -> feature.sourceLayer in layerHierarchyMap.keys }
            .minByOrNull { feature ->
                // minBy uses the lowest value, which is the highest priority
                layerHierarchyMap[feature.sourceLayer] ?: Int.MAX_VALUE
            }
    }

    /**
     * Extracts waterbody data from the given feature.
     *
     * @param feature The feature to extract waterbody data out of
     * @return Waterbody data, or null if the waterbody ID is not found in the feature's properties
     */
    private fun extractWaterbodyData(feature: FeatureQuery) = extractFishFeatureData(
        feature = feature,
        featureTypeName = "waterbody",
        factory = { id -> FishFeatureData.Waterbody(id, FishOrigin.MAP_TAP) },
    )

    /**
     * Extracts fishing area data from the given feature.
     *
     * @param feature The feature to extract fishing area data out of
     * @return Fishing area data, or null if the fishing area ID is not found in the feature's properties
     */
    private fun extractFishingAreaData(feature: FeatureQuery) = extractFishFeatureData(
        feature = feature,
        featureTypeName = "fishing area",
        factory = { id -> FishFeatureData.FishingArea(id, FishOrigin.MAP_TAP) },
    )

    /**
     * Extracts water access site data from the given feature.
     *
     * @param feature The feature to extract water access site data out of
     * @return Water access site data, or null if the water access site ID is not found in the feature's properties
     */
    private fun extractWaterAccessData(feature: FeatureQuery) = extractFishFeatureData(
        feature = feature,
        featureTypeName = "water access site",
        factory = { id -> FishFeatureData.WaterAccessSite(id, FishOrigin.MAP_TAP) },
    )
}
