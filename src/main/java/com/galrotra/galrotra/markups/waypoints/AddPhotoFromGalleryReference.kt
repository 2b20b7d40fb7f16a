package com.galrotra.galrotra.markups.waypoints

import kotlin.jvm.internal.FunctionReferenceImpl

class AddPhotoFromGalleryReference(receiver: Any) :
    FunctionReferenceImpl(0, receiver, CreateEditWaypointViewModel::class.java, "addPhotoFromGalleryClicked", "addPhotoFromGalleryClicked()V", 0),
    Function0<Unit> {
    /**
     * Casting receiver throws ClassCastException unless it is a CreateEditWaypointViewModel,
     * though the constructor accepts Any.
     */
    override fun invoke() {
        (receiver as CreateEditWaypointViewModel).addPhotoFromGalleryClicked()
    }
}
