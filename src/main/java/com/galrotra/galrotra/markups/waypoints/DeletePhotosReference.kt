package com.galrotra.galrotra.markups.waypoints

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Descriptor "()V" declares no parameters and a void result, matching Function0<Unit>.
 */
class DeletePhotosReference(receiver: Any) :
    FunctionReferenceImpl(0, receiver, CreateEditWaypointViewModel::class.java, "editPhotosDeleteClicked", "editPhotosDeleteClicked()V", 0),
    Function0<Unit> {
    override fun invoke() {
        (receiver as CreateEditWaypointViewModel).editPhotosDeleteClicked()
    }
}
