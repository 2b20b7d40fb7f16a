/*
 * Invoking this suspends while the view model's repository fetches photos for the stored route id,
 * and returns its possibly null list.
 */
package com.galrotra.galrotra.mountainproject

import com.galrotra.backcountry.mountainproject.data.model.response.MountainProjectPhotoResponse

class RoutePhotosFetch(
    private val viewModel: MountainProjectViewModel,
    private val routeId: String
) {
    suspend operator fun invoke(): List<MountainProjectPhotoResponse>? =
        viewModel.mountainProjectRepository.fetchRoutePhotos(routeId)
}
