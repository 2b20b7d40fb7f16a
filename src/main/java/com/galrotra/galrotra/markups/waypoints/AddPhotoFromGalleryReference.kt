/*
 * Invoking this function casts the receiver and calls addPhotoFromGalleryClicked on it.
 */
package com.galrotra.galrotra.markups.waypoints

class AddPhotoFromGalleryReference(private val receiver: Any) : Function0<Unit> {
    override fun invoke() {
        (receiver as CreateEditWaypointViewModel).addPhotoFromGalleryClicked()
    }
}
