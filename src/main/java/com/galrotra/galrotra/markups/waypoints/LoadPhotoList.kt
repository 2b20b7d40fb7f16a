/*
 * Loads the starting photos into the view model's list items and records their uuids as
 * initialPhotos.
 */
package com.galrotra.galrotra.markups.waypoints

import com.galrotra.galrotra.markups.photos.PhotoModel

internal fun loadPhotoList(
    viewModel: CreateEditWaypointViewModel,
    photos: List<PhotoModel>
) {
    // An empty list leaves _photoListItems unchanged. Otherwise, AddPhoto goes first, then each
    // photo with the flag false, so three photos give four items.
    if (photos.isNotEmpty()) {
        viewModel._photoListItems.value = listOf(PhotoListItem.AddPhoto) + photos.map { photo ->
            PhotoListItem.Photo(photo, false)
        }
    }
    // Runs even for an empty list, and photos with a null uuid are dropped.
    viewModel.initialPhotos = photos.mapNotNull { it.uuid }
}
