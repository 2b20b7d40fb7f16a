/*
 * Reads trail cameras and their photos from the supergraph over Apollo and throws on errors via
 * executeThrowing. Every query uses NetworkOnly, so the normalized cache is not consulted. Cameras
 * are read in full by following cursors page after page. Photos are read one page at a time,
 * through either the single-camera query or the all-cameras query.
 */
package com.galrotra.hunt.trailcameras

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.cache.normalized.FetchPolicy
import com.apollographql.apollo.cache.normalized.fetchPolicy
import com.galrotra.core.network.apollo.executeThrowing
import com.galrotra.hunt.trailcameras.photos.PhotoFilterData
import com.galrotra.supergraph.GetAllTrailCameraPhotosQuery
import com.galrotra.supergraph.GetTrailCameraPhotosQuery
import com.galrotra.supergraph.GetTrailCamerasQuery
import com.galrotra.supergraph.type.TrailCameraPhotoFilter
import com.galrotra.supergraph.type.TrailCameraPhotoSort
import com.galrotra.supergraph.type.TrailCameraPhotosTimestampSortOption
import javax.inject.Inject

/** The user's trail cameras and their photos from the supergraph (errors are thrown). */
class TrailCamerasDataSource @Inject constructor(private val apolloClient: ApolloClient) {

    /** A page of photos and the cursor of the next one (null on the last page). */
    data class PhotosPage(val photos: List<TrailCameraPhoto>, val nextCursor: String?)

    /**
     * Requests PAGE_SIZE cameras at a time, passing the previous page's end cursor, until no next
     * page remains. If a response has no user or no connection, the loop stops and the cameras
     * gathered so far are returned.
     */
    suspend fun fetchAllTrailCameras(): List<TrailCamera> {
        val cameras = mutableListOf<TrailCamera>()
        var after: String? = null
        do {
            val connection = apolloClient.query(GetTrailCamerasQuery(Optional.present(PAGE_SIZE), Optional.presentIfNotNull(after)))
                .fetchPolicy(FetchPolicy.NetworkOnly).executeThrowing().me?.trailcamsConnection ?: break
            // Edges without a node or camera model are skipped rather than failing the whole list.
            connection.edges.orEmpty().mapNotNullTo(cameras) { it.node?.trailCameraModel?.let(TrailCamera::from) }
            // The cursor is kept only while hasNextPage is true, so a null here ends the loop even
            // when the server still sends an end cursor.
            after = connection.pageInfo.endCursor?.takeIf { connection.pageInfo.hasNextPage }
        } while (after != null)
        return cameras
    }

    /**
     * Fetches every page of cameras to find one, and returns null when no camera has this id.
     */
    suspend fun fetchTrailCamera(id: String): TrailCamera? = fetchAllTrailCameras().firstOrNull { it.id == id }

    /** One page of photos, of one camera when [cameraId] is set, else of all the user's cameras (narrowed by [filter]). */
    suspend fun fetchPhotos(
        cameraId: String?,
        sortOption: TrailCameraPhotosTimestampSortOption,
        filter: PhotoFilterData?,
        after: String?,
        pageSize: Int,
    ): PhotosPage {
        // Both queries share the same timestamp sort.
        val sort = Optional.present(TrailCameraPhotoSort(timestampSort = Optional.present(sortOption)))
        return if (cameraId != null) {
            val photos = apolloClient.query(
                GetTrailCameraPhotosQuery(cameraId, Optional.present(pageSize), Optional.presentIfNotNull(after), sort,
                    Optional.Absent)
            ).fetchPolicy(FetchPolicy.NetworkOnly).executeThrowing().trailCamera?.photos
            // A missing camera or photo connection yields an empty page with a null cursor, which
            // ends paging.
            PhotosPage(photos?.edges.orEmpty().mapNotNull { it?.node?.trailCameraPhotoModel?.let(TrailCameraPhoto::from) },
                photos?.pageInfo?.endCursor?.takeIf { photos.pageInfo.hasNextPage })
        } else {
            // Only the filter's camera ids are sent. With no filter, or no ids in it, the filter
            // argument is left absent.
            val photoFilter = filter?.trailCameraIds?.let { TrailCameraPhotoFilter(trailCameraIds = Optional.present(it)) }
            val photos = apolloClient.query(
                GetAllTrailCameraPhotosQuery(Optional.present(pageSize), Optional.presentIfNotNull(after), sort, Optional.presentIfNotNull(photoFilter))
            ).fetchPolicy(FetchPolicy.NetworkOnly).executeThrowing().trailCameraPhotosConnection
            PhotosPage(photos?.edges.orEmpty().mapNotNull { it?.node?.trailCameraPhotoModel?.let(TrailCameraPhoto::from) },
                photos?.pageInfo?.endCursor?.takeIf { photos.pageInfo.hasNextPage })
        }
    }

    private companion object {
        const val PAGE_SIZE = 50
    }
}
