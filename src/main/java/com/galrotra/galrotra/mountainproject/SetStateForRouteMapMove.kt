/*
 * Asks the view model to move the map to a fetched route's parent area. It builds new params that
 * describe the parent as an area, keep only the caller's origin, and force map moving and
 * roadblocked on.
 */
package com.galrotra.galrotra.mountainproject

import com.galrotra.backcountry.mountainproject.data.model.response.MountainProjectRouteResponse
import com.galrotra.backcountry.mountainproject.ui.state.ClimbFeatureType
import com.galrotra.backcountry.mountainproject.ui.state.MountainProjectParams

class SetStateForRouteMapMove(
    private val routeResponse: MountainProjectRouteResponse,
    private val viewModel: MountainProjectViewModel,
    private val climbParams: MountainProjectParams
) {
    suspend operator fun invoke() {
        // Nothing happens when the parent has no coordinates. The parent id is passed twice: as
        // the area's mpId string and as a separate argument.
        routeResponse.parent.coordinates?.let {
            viewModel.maybeMoveMap(
                MountainProjectParams(
                    mpId = routeResponse.parent.id.toString(),
                    mpFeatureType = ClimbFeatureType.AREA,
                    origin = climbParams.origin,
                    shouldMoveMap = true,
                    roadblocked = true
                ),
                routeResponse.parent.id,
                it
            )
        }
    }
}
