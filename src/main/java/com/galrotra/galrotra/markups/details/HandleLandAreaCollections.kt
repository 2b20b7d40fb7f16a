/*
 * Builds the land-area cards for the markup details screen. Collections are put in display order,
 * and each one is paired with the land area whose collectionId matches its uuid. The resulting
 * items then replace the view model's land-area list.
 */
package com.galrotra.galrotra.markups.details

import com.galrotra.galrotra.collections.ContentCollection
import com.galrotra.galrotra.content.presentation.markupDetail.ViewCardCollectionListItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update

internal class HandleLandAreaCollections(
    private val collections: List<ContentCollection>,
    private val model: ViewMarkupDetailsViewModel
) :
    suspend (CoroutineScope) -> Unit {
    /**
     * The land-area flow is read once per collection, and only its first emitted list is used. If
     * the flow ends without emitting, that collection yields no item.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Collections without a matching land area are skipped
        val landAreaItems =
            ContentCollection.sortedForDisplay(collections).mapNotNull { collection ->
                model.landAreasRepository.getAllLandAreas()
                    .firstOrNull()
                    ?.find { it.collectionId == collection.uuid }
                    ?.let { landArea ->
                        ViewCardCollectionListItem.LandAreaItem.fromLandArea(
                            collection = collection,
                            landArea = landArea,
                            isOwner = model.userIdOrNull == landArea.createdBy,
                            onOpenLandArea = {
                                model.sendLandAreaInfoCardOpenedEvent(landArea.ulid)
                            }
                        )
                    }
            }
        // The old list is replaced, not merged, so having no matches clears any items shown
        // before.
        model._landAreaListItems.update {
            landAreaItems
        }
    }
}
