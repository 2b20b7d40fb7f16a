/*
 * Shows the user a long toast saying a photo was added, by emitting it to viewModel._presentToast.
 */
package com.galrotra.galrotra.markups.waypoints

import com.galrotra.common.DisplayToast
import com.galrotra.core.ui.string.asStringWrapper
import com.galrotra.galrotra.R

internal suspend fun presentPhotoAddedToast(viewModel: CreateEditWaypointViewModel) {
    // The message is a string resource wrapped through asStringWrapper.
    viewModel._presentToast.emit(
        DisplayToast(
            message = R.string.edit_waypoint_photo_added.asStringWrapper(),
            length = DisplayToast.Length.LONG
        )
    )
}
