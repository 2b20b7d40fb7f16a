/*
 * Reacts to each non-null Route by asking the fragment's elevation profile view model to load the
 * route's points. It then shows the first point as coordinates in the user's format, or hides the
 * coordinates group when there are no points. Null emissions leave the view unchanged.
 */
package com.galrotra.galrotra.routing

import android.view.View
import com.galrotra.galrotra.utils.displayInUsersFormat
import com.usercreatedcontent.domain.data.route.Route
import com.usercreatedcontent.ui.route.onXGeometry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class RouteElevationCollector(private val scope: CoroutineScope, private val fragment: ViewRouteDetailsFragment) : FlowCollector<Route?> {

    override suspend fun emit(value: Route?) {
        value?.let { route ->
            val routePoints = route.onXGeometry.points
            // The profile is requested even for an empty point list, since this call comes before
            // the emptiness check.
            fragment.elevationProfileViewModel.loadElevationProfile(routePoints)
            if (routePoints.isNotEmpty()) {
                fragment.requireViewBinding.routeCoordinatesGroup.visibility = View.VISIBLE
                fragment.requireViewBinding.routeCoordinates.text =
                    routePoints.first().displayInUsersFormat(
                        fragment.context,
                    )
            } else {
                // Without any point there is no coordinate to show.
                fragment.requireViewBinding.routeCoordinatesGroup.visibility = View.GONE
            }
        }
    }
}
