/*
 * Loads pages of trail camera photos for Paging through TrailCamerasDataSource.fetchPhotos,
 * passing the camera id, sort, filter and the page cursor, and drops photos whose ids are in
 * archivedPhotoIds. Paging only moves forward, starting from a null key.
 */
package com.galrotra.hunt.trailcameras

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.galrotra.hunt.trailcameras.photos.PhotoFilterData
import com.galrotra.supergraph.type.TrailCameraPhotosTimestampSortOption
import kotlinx.coroutines.CancellationException

/** Pages the user's trail camera photos (of one camera, or narrowed by a filter), leaving out archived photo ids. */
class TrailCameraPhotosPagingSource(
    private val trailCamerasDataSource: TrailCamerasDataSource,
    private val filteredCameraId: String? = null,
    private val timestampSortOption: TrailCameraPhotosTimestampSortOption =
        TrailCameraPhotosTimestampSortOption.CAPTURED_AT_LOCAL_UPLOADED_AT_DESC,
    private val filter: PhotoFilterData? = null,
    private val archivedPhotoIds: Set<String> = emptySet(),
) : PagingSource<String, TrailCameraPhoto>() {

    /**
     * Failures become LoadResult.Error so Paging can show them and retry.
     */
    override suspend fun load(params: LoadParams<String>): LoadResult<String, TrailCameraPhoto> = try {
        val page = trailCamerasDataSource.fetchPhotos(filteredCameraId, timestampSortOption, filter, params.key, params.loadSize)
        // Archived photos are removed after the fetch, so a page can hold fewer than loadSize
        // photos, even none, while nextKey still leads to the next page.
        LoadResult.Page(page.photos.filterNot { it.id in archivedPhotoIds }, prevKey = null, nextKey = page.nextCursor)
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the coroutine stops instead of reporting an error.
        throw e
    } catch (e: Exception) {
        LoadResult.Error(e)
    }

    /**
     * Null makes every refresh start again from the first page.
     */
    override fun getRefreshKey(state: PagingState<String, TrailCameraPhoto>): String? = null
}
