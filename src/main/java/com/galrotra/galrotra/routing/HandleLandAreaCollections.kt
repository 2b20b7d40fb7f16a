/*
 * Builds the land-area list items for a route's collections. Collections are put in display order,
 * each is matched to a land area by collection id, and each match becomes an item whose tap sends
 * an info-card-opened event. The finished list then replaces the land-area list state.
 */
package com.galrotra.galrotra.routing

import com.galrotra.galrotra.collections.ContentCollection
import com.galrotra.galrotra.collections.ContentCollection.Companion.sortedForDisplay
import com.galrotra.galrotra.content.presentation.markupDetail.ViewCardCollectionListItem
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update

internal suspend fun ViewRouteDetailsViewModelV2.handleLandAreaCollections(collections: List<ContentCollection>) {
    val landAreaItems = mutableListOf<ViewCardCollectionListItem.LandAreaItem>()

    // For each collection, look up the first land area whose collection id matches, if any.
    val orderedItems = collections.sortedForDisplay()
    for (collection in orderedItems) {
        // Land areas are read again for each collection, and only the first emission is used; a
        // flow that emits nothing gives null, so that collection is skipped.
        val landArea = landAreasRepository.getAllLandAreas().firstOrNull()?.find {
            it.collectionId == collection.uuid
        }
        val viewCardCollectionListItem = landArea?.let {
            ViewCardCollectionListItem.LandAreaItem.fromLandArea(
                collection = collection,
                viewerIsOwner = landArea.createdBy == userRepository.currentUserIdOrEmpty,
                landArea = landArea,
            ) {
                sendLandAreaInfoCardOpenedEvent(landArea.ulid)
            }
        }

        viewCardCollectionListItem?.let {
            landAreaItems.add(it)
        }
    }
    // The state is replaced whole, so collections without a land area do not appear.
    _landAreaListItems.update {
        landAreaItems
    }
}
