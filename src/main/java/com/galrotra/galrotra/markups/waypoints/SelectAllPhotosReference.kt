package com.galrotra.galrotra.markups.waypoints

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Two such references are equal when receiver, owner, name and descriptor all match.
 */
class SelectAllPhotosReference(receiver: Any) :
    FunctionReferenceImpl(0, receiver, CreateEditWaypointViewModel::class.java, "editPhotosSelectAllClicked", "editPhotosSelectAllClicked()V", 0),
    Function0<Unit> {
    override fun invoke() {
        (receiver as CreateEditWaypointViewModel).editPhotosSelectAllClicked()
    }
}
