package com.galrotra.hunt.trailcameras.photos

import android.content.Context
import android.net.Uri
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.galrotra.hunt.trailcameras.TrailCameraPhoto
import com.galrotra.hunt.trailcameras.TrailCameraPhotosPagingSource
import com.galrotra.hunt.trailcameras.TrailCamerasDataSource
import com.galrotra.hunt.trailcameras.toGridWithMonthSeparator
import com.galrotra.hunt.trailcameras.read.TrailCameraSortSettings
import com.galrotra.hunt.trailcameras.ui.read.PhotoGridData
import com.galrotra.supergraph.type.TrailCameraPhotosTimestampSortOption
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import okhttp3.OkHttpClient

class TrailCameraPhotosRepository(
    val okHttpClient: OkHttpClient,
    val trailCamerasDataSource: TrailCamerasDataSource,
    val scope: CoroutineScope,
    val context: Context
) {

    private val _filter: MutableStateFlow<PhotoFilterData?> = MutableStateFlow(null)
    private val _filteredCameraId: MutableStateFlow<String?> = MutableStateFlow(null)
    private val archivedPhotoIds: MutableStateFlow<Set<String>> = MutableStateFlow(setOf())
    /**
     * The pager factory overwrites this each time it builds a source, so it holds the newest one.
     */
    private var pagingSource: TrailCameraPhotosPagingSource = TrailCameraPhotosPagingSource(trailCamerasDataSource)
    private val timestampSortOption: MutableStateFlow<TrailCameraPhotosTimestampSortOption> =
        MutableStateFlow(TrailCameraPhotosTimestampSortOption.CAPTURED_AT_LOCAL_UPLOADED_AT_DESC)

    val filter: StateFlow<PhotoFilterData?> = _filter.asStateFlow()
    val filteredCameraId: StateFlow<String?> = _filteredCameraId.asStateFlow()

    /**
     * The pager depends on several config values which the user can alter, such as the
     * sort option and trail camera filter. To return a pager containing data that reflects
     * those conditions, we combine them with `combine`, so that any time one
     * of these config values change, we'll get a fresh instance of visible photos.
     */
    val photoPager: Flow<Pager<String, TrailCameraPhoto>> =
        combine(
            filteredCameraId,
            archivedPhotoIds,
            timestampSortOption,
            _filter
        ) { filteredCameraId, archivedPhotoIds, timestampSortOption, filter ->
            val pagerConfig = PagingConfig(pageSize = 100)
            // Paging calls this factory again on every refresh and needs a new PagingSource each
            // time, because an invalidated source cannot be reused.
            Pager(pagerConfig) {
                pagingSource = TrailCameraPhotosPagingSource(
                    trailCamerasDataSource,
                    filteredCameraId,
                    timestampSortOption,
                    filter,
                    archivedPhotoIds
                )
                pagingSource
            }
        }

    /**
     * flatMapLatest stops collecting the previous pager's data as soon as a new pager arrives.
     */
    val photoPagerWithMonthSeparators: Flow<PagingData<PhotoGridData>> =
        photoPager.flatMapLatest { pager ->
            pager.toGridWithMonthSeparator(
                TrailCameraSortSettings.Companion.fromTimestampSortOption(timestampSortOption.value),
                context
            )
        }

    /**
     * Assigning the same ID again emits nothing, because StateFlow skips equal values.
     */
    fun setFilteredCameraID(id: String?) {
        _filteredCameraId.value = id
        // when a user has filtered by camera ID, make sure there aren't any leftover archived photo IDs that might interfere with the filtered flow
        archivedPhotoIds.value = setOf()
    }

    /* Begin photos sharing data flow */
    private val _photoShareData = MutableSharedFlow<PhotoShareData>()
    /**
     * With no replay or buffer, emit suspends until every current collector has taken the value,
     * and a value emitted while nothing collects is dropped.
     */
    val photoShareData = _photoShareData.asSharedFlow()

    companion object {

        // Data type used to share photos and tags to other apps
        data class PhotoShareData(
            var photoFileUri: Uri,
            var tags: List<String>
        )
    }
}
