package com.galrotra.galrotra.markups.waypoints

/** The view model's editPhotosSelectAllClicked as a function object (the receiver must be a CreateEditWaypointViewModel). */
class SelectAllPhotosReference(private val receiver: Any) : Function0<Unit> {
    override fun invoke() {
        (receiver as CreateEditWaypointViewModel).editPhotosSelectAllClicked()
    }
}
