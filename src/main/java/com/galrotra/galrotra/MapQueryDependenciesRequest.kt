/*
 * Loads rich-place map query dependencies for an id, choosing the repository call by map mode and
 * returning a value only on success.
 */
package com.galrotra.galrotra

import com.galrotra.common.result.Failure
import com.galrotra.common.result.Loading
import com.galrotra.common.result.Success
import com.galrotra.map.MapMode
import com.galrotra.galrotra.activitydetails.data.model.RichPlaceMapQueryDependencies

class MapQueryDependenciesRequest(
    private val mapMode: MapMode?,
    private val viewModel: MainActivityViewModel,
    private val kgId: String
) {
    suspend operator fun invoke(): RichPlaceMapQueryDependencies? =
        when (mapMode) {
            MapMode.DIRT -> viewModel.activityDetailsRepository.hikeRouteMapDataById(kgId)
            MapMode.MTB -> viewModel.activityDetailsRepository.bikeRouteMapDataById(kgId)
            // Snow, climb and a missing mode make no request and yield null.
            MapMode.SNOW -> null
            MapMode.CLIMB -> null
            null -> null
        }.let { networkResult ->
            when (networkResult) {
                is Failure -> null
                is Loading -> null
                // Failure, Loading and the no-request null all collapse to null, so callers cannot
                // tell them apart.
                null -> null
                is Success -> networkResult.value
            }
        }
}
