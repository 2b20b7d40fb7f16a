/*
 * Routes a chosen search result. A climb area whose identifiers hold a Mountain Project area id
 * opens the climb flow. A trailhead with non-null identifiers opens the trailhead flow. Every
 * other result, including climb or trailhead results missing that data, falls through to a generic
 * feature query at queryPoint, followed by posting the map camera's current center as a location
 * change. The two special branches return early, so they skip both the feature query and the
 * camera event.
 */
package com.galrotra.galrotra

import com.galrotra.backcountry.map.domain.model.BackcountryMapFeature
import com.galrotra.backcountry.mountainproject.ui.state.ClimbCardOrigin
import com.galrotra.backcountry.mountainproject.ui.state.ClimbFeatureType
import com.galrotra.backcountry.mountainproject.ui.state.MountainProjectParams
import com.galrotra.backcountry.trailhead.domain.model.TrailheadKeys
import com.galrotra.backcountry.trailhead.domain.model.TrailheadOrigin
import com.galrotra.geometry.ONXPoint
import com.galrotra.galrotra.events.LocationChangedEvent
import com.galrotra.galrotra.featurequery.richcontent.richcontent.SearchResultFeatureQuery
import com.galrotra.galrotra.map.getMountainProjectPlugin
import com.galrotra.search.SearchItem

internal suspend fun handleSearchResultSelected(
    activity: MainActivity,
    searchResult: SearchItem.SearchResultItem,
    queryPoint: ONXPoint
) {
    when (searchResult.searchResultType) {
        BackcountryMapFeature.CLIMB_AREA_PARENT.searchType, BackcountryMapFeature.CLIMB_AREA_LEAF.searchType -> {
            // Example: the identifier "urn:onx:areas.mountainproject.com:123" yields areaId "123".
            // If no identifier contains the prefix, or the identifiers are null, areaId is null.
            val areaId = searchResult.identifiers
                ?.firstOrNull {
                it.contains("urn:onx:areas.mountainproject.com:")
            }?.split("urn:onx:areas.mountainproject.com:")?.lastOrNull()

            if (areaId != null) {
                activity.onBackPressedDispatcher.onBackPressed()
                // Try to fetch the full resource and go through the climb flow, if there's no data just start climb flow
                val climbCardOrigin = ClimbCardOrigin.SEARCH_RESULT
                // If the map view, the plugin or the lookup yields null, minimal AREA params built
                // from the id alone are used instead.
                val params = activity.mainBinding?.mapView?.getMountainProjectPlugin()?.queryClimbFeatureById(
                    areaId,
                    climbCardOrigin
                ) ?: MountainProjectParams(
                    mpId = areaId,
                    featureType = ClimbFeatureType.AREA,
                    cardOrigin = climbCardOrigin
                )
                activity.launchClimbFlow(params)
                return
            }
        }
        BackcountryMapFeature.TRAILHEAD.searchType -> {
            // Identifiers are passed to the trailhead flow as place URNs.
            searchResult.identifiers?.let {
                val keys = TrailheadKeys(TrailheadOrigin.SEARCH, placeUrns = it)
                activity.launchTrailheadFlow(keys)
                return
            }
        }
    }

    activity.handleFeatureQuery(SearchResultFeatureQuery(searchResult = searchResult, onxPoint = queryPoint))
    activity.mainBinding?.mapView?.camera?.center?.let {
        activity.mapRepository.postCameraLocationChange(LocationChangedEvent(it))
    }
}
