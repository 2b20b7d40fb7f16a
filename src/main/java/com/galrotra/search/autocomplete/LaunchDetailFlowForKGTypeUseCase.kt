/*
 * Maps a resolved autocomplete item to a navigation decision. The type name of its about value
 * picks one of seven detail launches, and an unmatched type or a missing required id falls back to
 * showing search results. The class holds no state, so each result depends only on the item passed
 * in.
 */
package com.galrotra.search.autocomplete

import com.galrotra.search.About
import com.galrotra.supergraph.type.BikeRoute
import com.galrotra.supergraph.type.Campground
import com.galrotra.supergraph.type.HikeRoute
import com.galrotra.supergraph.type.Peak
import com.galrotra.supergraph.type.SnowRoute
import com.galrotra.supergraph.type.Trailhead
import com.galrotra.supergraph.type.Waterfall

class LaunchDetailFlowForKGTypeUseCase {

    /**
     * Each launch variant carries the ids its destination needs, and ShowSearchResult carries none
     * because it is the fallback.
     */
    sealed interface Result {
        data object ShowSearchResult : Result
        data class LaunchCamping(val id: String) : Result
        data class LaunchPeak(val id: String) : Result
        data class LaunchWaterfall(val id: String) : Result
        data class LaunchHikeRoute(val id: String, val richPlaceId: String) : Result
        data class LaunchBikeRoute(val id: String, val richPlaceId: String) : Result
        data class LaunchSnowRoute(val id: String) : Result
        data class LaunchTrailhead(val id: String) : Result
    }

    operator fun invoke(item: ResolvedAutocompleteItem): Result {
        val aboutType = item.about?.typeName
        val id = item.about?.id
        val richPlaceId = item.richPlaceId
        // Types are compared by name string, so a null about or a type outside these seven reaches
        // the final else.
        return if (aboutType == Campground.type.name && id != null) {
            Result.LaunchCamping(id)
        } else if (aboutType == Peak.type.name && id != null) {
            Result.LaunchPeak(id)
        } else if (aboutType == Waterfall.type.name && id != null) {
            Result.LaunchWaterfall(id)
        } else if (aboutType == HikeRoute.type.name && id != null && richPlaceId != null) {
            Result.LaunchHikeRoute(id, richPlaceId)
        } else if (aboutType == BikeRoute.type.name && id != null && richPlaceId != null) {
            Result.LaunchBikeRoute(id, richPlaceId)
        } else if (aboutType == SnowRoute.type.name && id != null) {
            Result.LaunchSnowRoute(id)
        } else if (aboutType == Trailhead.type.name && id != null) {
            Result.LaunchTrailhead(id)
        } else {
            Result.ShowSearchResult
        }
    }
}
