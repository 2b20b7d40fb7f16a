/*
 * Pairs a paged stream of photos and their metadata with the ID of the photo to select first, or
 * null.
 */
package com.galrotra.hunt.trailcameras.ui

import androidx.paging.PagingData
import com.galrotra.core.ui.photo.PhotoAndMetaData
import com.galrotra.hunt.trailcameras.read.MetaData
import kotlinx.coroutines.flow.Flow

data class TrailCamerasPhotosState(
    val photosPager: Flow<PagingData<PhotoAndMetaData<MetaData>>>,
    val initiallySelectedPhotoID: String? // trail camera photo id
)
