package com.galrotra.galrotra.markups.waypoints

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Name and descriptor identify addPhotoFromCameraClicked for reflection and equality; arity 0
 * matches Function0.
 */
class AddPhotoFromCameraReference(receiver: Any) :
    FunctionReferenceImpl(0, receiver, CreateEditWaypointViewModel::class.java, "addPhotoFromCameraClicked", "addPhotoFromCameraClicked()V", 0),
    Function0<Unit> {
    override fun invoke() {
        (receiver as CreateEditWaypointViewModel).addPhotoFromCameraClicked()
    }
}
