/*
 * Models the rows of a photo list, which holds picked photos plus one add-photo entry, and
 * supplies the DiffUtil callback that compares an old list with a new one.
 */
package com.galrotra.galrotra.markups.waypoints

import androidx.recyclerview.widget.DiffUtil
import com.galrotra.galrotra.markups.photos.PhotoModel

sealed class PhotoListItem {
    data class Photo(
        val photoModel: PhotoModel,
        val selected: Boolean = false
    ) : PhotoListItem()

    object AddPhoto : PhotoListItem()

    object DiffCallback : DiffUtil.ItemCallback<PhotoListItem>() {
        override fun areItemsTheSame(oldItem: PhotoListItem, newItem: PhotoListItem): Boolean {
            return when(oldItem) {
                is Photo -> {
                    // Photos match by the uuid of their model, so toggling selected keeps the same
                    // item and reports only a contents change.
                    newItem is Photo && oldItem.photoModel.uuid == newItem.photoModel.uuid
                }
                is AddPhoto -> {
                    oldItem == newItem
                }
            }
        }

        override fun areContentsTheSame(oldItem: PhotoListItem, newItem: PhotoListItem): Boolean {
            return oldItem == newItem
        }
    }
}
