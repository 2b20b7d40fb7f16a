package com.galrotra.galrotra.content.contentlist.shared.events

import com.galrotra.galrotra.content.presentation.contentFilter.ContentFilterEventProperties
import com.galrotra.galrotra.content.contentlist.shared.state.ContentEvent
import com.galrotra.galrotra.content.contentlist.shared.system.DialogState
import com.galrotra.galrotra.content.presentation.addToFolder.PresentBulkAddToCollectionDialog
import com.galrotra.galrotra.gpx.data.ExportContent
import com.galrotra.galrotra.sharing.domain.SharePayload
import com.galrotra.geometry.ONXEnvelope
import kotlinx.coroutines.flow.Flow

/** A one-off request from a content list's view model to the screen that hosts it. */
sealed interface ContentDispatchEvent {
    /** Frame [envelope] on the map (nothing to frame when null). */
    data class MoveCamera(val envelope: ONXEnvelope?) : ContentDispatchEvent

    /** Show who the folder [collectionId] is shared with. */
    data class ShowShare(val collectionId: String) : ContentDispatchEvent

    /** An item of the list was acted on. */
    data class Item(val event: ContentEvent) : ContentDispatchEvent

    /** Start sharing what [payload] builds. */
    data class Share(val payload: Flow<SharePayload>) : ContentDispatchEvent

    /** Open the upgrade screen. */
    data object UpgradeAccount : ContentDispatchEvent

    /** Leave the list's selection mode. */
    data object ExitSelectionMode : ContentDispatchEvent

    /** Export [content] to a file. */
    data class Export(val content: ExportContent) : ContentDispatchEvent

    /** Show [dialog]. */
    data class ShowDialog(val dialog: DialogState) : ContentDispatchEvent

    /** Let the user pick a folder for what [dialog] holds. */
    data class RequestBulkAddToCollection(val dialog: PresentBulkAddToCollectionDialog) : ContentDispatchEvent

    /** Share what [payload] holds. */
    data class ShareItems(val payload: SharePayload) : ContentDispatchEvent

    /** Tell the user that only their own items can be acted on. */
    data object ShowUnownedContentError : ContentDispatchEvent

    /** Open the content filter screen for [properties]. */
    data class PresentContentFilter(val properties: ContentFilterEventProperties) : ContentDispatchEvent

    /** Close the list. */
    data object Exit : ContentDispatchEvent
}
