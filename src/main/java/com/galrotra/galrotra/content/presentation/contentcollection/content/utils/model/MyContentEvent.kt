/*
 * Holds the navigation requests My content can raise, one subclass per target screen, each
 * carrying only what that screen needs.
 */
package com.galrotra.galrotra.content.presentation.contentcollection.content.utils.model

import com.galrotra.galrotra.content.contentlist.uses.folderdetail.CollectionWithOrigin
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.folders.ContentCollectionDisplay
import com.galrotra.galrotra.sharing.domain.SharePayload

/** One-off navigation asked for from My Content. */
sealed class MyContentEvent {
    /**
     * As data classes, two events with equal contents compare equal.
     */
    data class NavigateToFolderDetail(val collectionWithOrigin: CollectionWithOrigin) : MyContentEvent()
    /**
     * The collections are passed in full rather than as ids.
     */
    data class NavigateToAllCollectionsScreen(val collections: List<ContentCollectionDisplay>) : MyContentEvent()
    data class NavigateToShareFolderScreen(val payload: SharePayload) : MyContentEvent()
    /**
     * Carries only the collection id, unlike the share event, which carries a full payload.
     */
    data class NavigateToSharedWithScreen(val collectionId: String) : MyContentEvent()
}
