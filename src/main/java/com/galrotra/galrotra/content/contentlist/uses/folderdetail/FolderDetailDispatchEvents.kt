/*
 * Builders that wrap their arguments in the matching ContentDispatchEvent, so code in this package
 * can emit screen requests without naming the event types.
 */
package com.galrotra.galrotra.content.contentlist.uses.folderdetail

import com.galrotra.galrotra.content.contentlist.shared.events.ContentDispatchEvent
import com.galrotra.galrotra.content.contentlist.shared.state.ContentEvent
import com.galrotra.galrotra.sharing.domain.SharePayload
import com.galrotra.geometry.ONXEnvelope
import kotlinx.coroutines.flow.Flow

/**
 * A null envelope is kept as is; the fragment's handler then moves no camera.
 */
internal fun moveCamera(envelope: ONXEnvelope?): ContentDispatchEvent = ContentDispatchEvent.MoveCamera(envelope)

internal fun showShare(collectionId: String): ContentDispatchEvent = ContentDispatchEvent.ShowShare(collectionId)

internal fun itemEvent(event: ContentEvent): ContentDispatchEvent = ContentDispatchEvent.Item(event)

/**
 * The payload stays a flow; the fragment takes only its first value when it handles the event.
 */
internal fun sharePayload(payload: Flow<SharePayload>): ContentDispatchEvent = ContentDispatchEvent.Share(payload)

internal fun upgradeAccount(): ContentDispatchEvent = ContentDispatchEvent.UpgradeAccount

internal fun exitSelectionMode(): ContentDispatchEvent = ContentDispatchEvent.ExitSelectionMode
