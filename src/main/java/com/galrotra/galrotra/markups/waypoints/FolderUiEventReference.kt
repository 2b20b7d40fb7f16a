/*
 * Exposes the view model's onFolderUiEvent as a bound one-argument function reference that
 * forwards each FolderUiEvent.
 */
package com.galrotra.galrotra.markups.waypoints

import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.folders.FolderUiEvent
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The superclass arguments give arity 1, the bound receiver, the owner class, the method name and
 * its JVM signature.
 */
class FolderUiEventReference(receiver: Any) :
    FunctionReferenceImpl(
        1,
        receiver,
        CreateEditWaypointViewModel::class.java,
        "onFolderUiEvent",
        "onFolderUiEvent(Lcom/galrotra/galrotra/content/presentation/contentcollection/content/screen/tabs/createdcontent/folders/FolderUiEvent;)V",
        0,
    ),
    Function1<FolderUiEvent, Unit> {
    override fun invoke(event: FolderUiEvent) {
        (receiver as CreateEditWaypointViewModel).onFolderUiEvent(event)
    }
}
