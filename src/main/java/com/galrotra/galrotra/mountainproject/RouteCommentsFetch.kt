/*
 * Invoking this suspends while the view model's repository fetches comments for the stored route
 * id, and returns any null result unchanged.
 */
package com.galrotra.galrotra.mountainproject

import com.galrotra.backcountry.mountainproject.data.model.response.MountainProjectCommentResponse

class RouteCommentsFetch(
    private val viewModel: MountainProjectViewModel,
    private val routeId: String
) {
    suspend operator fun invoke(): List<MountainProjectCommentResponse>? =
        viewModel.mountainProjectRepository.fetchRouteComments(routeId)
}
