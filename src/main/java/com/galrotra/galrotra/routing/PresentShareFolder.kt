package com.galrotra.galrotra.routing

import com.galrotra.analyticsevents.external.AnalyticsEvent
import kotlinx.coroutines.flow.firstOrNull

/**
 * Builds the share payload for the given collection and emits it to [_presentShareWorkflow].
 * Does nothing when [collectionId] is empty or no payload is built.
 */
internal suspend fun ViewRouteDetailsViewModelV2.presentShareFolder(collectionId: String, isOnServer: Boolean) {
    if (collectionId.isEmpty()) return
    // Only the first payload is used. If the flow completes without emitting, nothing reaches the
    // share workflow.
    val payload = buildSharePayloadUseCase(
        collectionId = collectionId,
        collectionOnServer = isOnServer,
        origin = AnalyticsEvent.MarkupCrudOrigin.MARKUP_INFO_CARD,
    ).firstOrNull() ?: return
    _presentShareWorkflow.emit(payload)
}
