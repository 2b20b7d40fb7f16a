/*
 * Turns the pager's photos into grid items and inserts a month header wherever the month changes,
 * using captured time or upload time as the sort settings choose. insertSeparators calls the
 * lambda for each adjacent pair, with before null at the start and after null at the end. Example:
 * photos from March, March and April give the sequence March header, photo, photo, April header,
 * photo.
 */
package com.galrotra.hunt.trailcameras

import android.content.Context
import androidx.paging.Pager
import androidx.paging.PagingData
import androidx.paging.insertSeparators
import androidx.paging.map
import com.galrotra.galrotra.R
import com.galrotra.hunt.trailcameras.read.TrailCameraSortSettings
import com.galrotra.hunt.trailcameras.ui.read.PhotoGridData
import com.galrotra.hunt.trailcameras.ui.read.PhotoGridData.Photo.Companion.timeReferenceValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The pager's photos with a month header before the first photo of each month (by the sort's time). */
fun Pager<String, TrailCameraPhoto>.toGridWithMonthSeparator(
    sortSettings: TrailCameraSortSettings,
    context: Context,
): Flow<PagingData<PhotoGridData>> = flow.map { data ->
    data.map { PhotoGridData.Photo(it) }.insertSeparators<PhotoGridData.Photo, PhotoGridData> { before, after ->
        when {
            // At the end of the list no trailing header is added.
            after == null -> null
            // A photo in the same month as the one before gets no header. The first photo has
            // before as null and falls through to a header. Photos with no time get the
            // no-timestamp header.
            before != null && PhotoGridData.Photo.fromSameMonth(before, after, sortSettings.sortByCapturedAt) -> null
            else -> PhotoGridData.MonthSeparator(
                after.timeReferenceValue(sortSettings.sortByCapturedAt)?.format(PhotoGridData.Photo.MONTH_FORMAT)
                    ?: context.getString(R.string.trail_camera_no_timestamp)
            )
        }
    }
}
