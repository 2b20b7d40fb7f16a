package com.galrotra.backcountry.mountainproject.data.repo

import com.galrotra.backcountry.mountainproject.data.model.response.MountainProjectApproachResponse
import com.galrotra.backcountry.mountainproject.data.model.response.MountainProjectAreaResponse
import com.galrotra.backcountry.mountainproject.data.model.response.MountainProjectCommentResponse
import com.galrotra.backcountry.mountainproject.data.model.response.MountainProjectDiscoverAreasResponse
import com.galrotra.backcountry.mountainproject.data.model.response.MountainProjectPhotoResponse
import com.galrotra.backcountry.mountainproject.data.model.response.MountainProjectRouteResponse
import com.galrotra.geometry.ONXPoint

/** Climbing data from Mountain Project. The feature fetches answer null when the service fails. */
interface MountainProjectRepository {
    /** The climbing areas to discover, or null when the service has none. */
    suspend fun fetchDiscoverAreas(): MountainProjectDiscoverAreasResponse?

    suspend fun fetchAreaData(mpId: String): MountainProjectAreaResponse?

    suspend fun fetchRouteData(mpId: String): MountainProjectRouteResponse?

    suspend fun fetchApproachData(mpId: String): MountainProjectApproachResponse?

    /** The photos and comments of the area or route [mpId] of [packageId]; empty when there are none or the service fails. */
    suspend fun fetchPhotos(mpId: String, packageId: String): List<MountainProjectPhotoResponse>

    suspend fun fetchComments(mpId: String, packageId: String): List<MountainProjectCommentResponse>

    /** A route's photos and comments, an area's photos and comments, by their own ids; null when the service fails. */
    suspend fun fetchRoutePhotos(routeId: String): List<MountainProjectPhotoResponse>?

    suspend fun fetchRouteComments(routeId: String): List<MountainProjectCommentResponse>?

    suspend fun fetchAreaPhotos(mpId: String): List<MountainProjectPhotoResponse>?

    suspend fun fetchAreaComments(mpId: String): List<MountainProjectCommentResponse>?

    /** Where the area or route a Mountain Project page link names is; null when unknown. */
    suspend fun getOnxPointFromMpFeatureUrl(url: String): ONXPoint?
}
