// Stand-in for the Mountain Project climbing service (its API client is not in the tree). Like a service that cannot be
// reached: the Discover list's request fails with an IOException (the Discover card logs it and ends its search with no
// climbing areas); the climb card's fetches answer as the repository does for a failed request (no data, no photos or
// comments, no point for a link), so the card shows its service error.
package com.galrotra.backcountry.mountainproject.data.repo

import com.galrotra.backcountry.mountainproject.data.model.response.MountainProjectApproachResponse
import com.galrotra.backcountry.mountainproject.data.model.response.MountainProjectAreaResponse
import com.galrotra.backcountry.mountainproject.data.model.response.MountainProjectCommentResponse
import com.galrotra.backcountry.mountainproject.data.model.response.MountainProjectDiscoverAreasResponse
import com.galrotra.backcountry.mountainproject.data.model.response.MountainProjectPhotoResponse
import com.galrotra.backcountry.mountainproject.data.model.response.MountainProjectRouteResponse
import com.galrotra.geometry.ONXPoint
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import java.io.IOException

class UnreachableMountainProjectService : MountainProjectRepository {
    override suspend fun fetchDiscoverAreas(): MountainProjectDiscoverAreasResponse? =
        throw IOException("The Mountain Project service is not reachable")

    override suspend fun fetchAreaData(mpId: String): MountainProjectAreaResponse? = null

    override suspend fun fetchRouteData(mpId: String): MountainProjectRouteResponse? = null

    override suspend fun fetchApproachData(mpId: String): MountainProjectApproachResponse? = null

    override suspend fun fetchPhotos(mpId: String, packageId: String): List<MountainProjectPhotoResponse> = emptyList()

    override suspend fun fetchComments(mpId: String, packageId: String): List<MountainProjectCommentResponse> = emptyList()

    override suspend fun fetchRoutePhotos(routeId: String): List<MountainProjectPhotoResponse>? = null

    override suspend fun fetchRouteComments(routeId: String): List<MountainProjectCommentResponse>? = null

    override suspend fun fetchAreaPhotos(mpId: String): List<MountainProjectPhotoResponse>? = null

    override suspend fun fetchAreaComments(mpId: String): List<MountainProjectCommentResponse>? = null

    override suspend fun getOnxPointFromMpFeatureUrl(url: String): ONXPoint? = null

    @Module
    @InstallIn(SingletonComponent::class)
    object Binding {
        @Provides
        fun provideMountainProjectRepository(): MountainProjectRepository = UnreachableMountainProjectService()
    }
}
