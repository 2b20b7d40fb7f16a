package com.galrotra.galrotra.markups.details

import com.galrotra.data.sharing.SharedWithUser
import com.galrotra.galrotra.markups.data.SharedWithUserItems
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.firstOrNull

// Emits the shared-with users; the flag is only set for the markup's owner when it is in no collection.
internal suspend fun ViewMarkupDetailsViewModel.emitSharedWithUserItems(
    collector: FlowCollector<SharedWithUserItems>,
    userId: String,
    sharedWithUsers: List<SharedWithUser>,
) {
    // The first markup value is read once, so later markup changes don't re-run this for the same
    // user list.
    val currentMarkup = markup.firstOrNull()
    if (currentMarkup == null) {
        collector.emit(SharedWithUserItems(emptyList(), false))
        return
    }
    val isSameUser = currentMarkup.userUUID == userId
    val collections = wrapperMarkupRepository
        .fetchCollectionsForMarkup(currentMarkup.uuid)
        .getOrNull()
    // A failed collection lookup gives null, which counts as not shared via a folder, so the owner
    // keeps the flag.
    val isSharedViaFolder = collections?.isNotEmpty() == true
    collector.emit(SharedWithUserItems(sharedWithUsers, isSameUser && !isSharedViaFolder))
}
