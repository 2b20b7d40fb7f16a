package com.galrotra.galrotra.markups.waypoints

/** The view model's editPhotosDeleteClicked as a function object (the receiver must be a CreateEditWaypointViewModel). */
class DeletePhotosReference(private val receiver: Any) : Function0<Unit> {
    override fun invoke() {
        (receiver as CreateEditWaypointViewModel).editPhotosDeleteClicked()
    }
}
