/*
 * Splits mixed shareable content by type and passes each non-empty group to its own delete use
 * case. Collections go first, then markups, then routes. Each suspend call finishes before the
 * next starts, so a throw from an earlier group stops the later groups.
 */
package com.galrotra.galrotra.sharing.domain.usecases.storage

import com.galrotra.data.sharing.ShareableContent
import com.galrotra.data.sharing.ShareableType
import com.galrotra.data.sharing.shareabletypes.ShareableCollection
import com.galrotra.data.sharing.shareabletypes.ShareableMarkup
import com.galrotra.data.sharing.shareabletypes.ShareableRoute

class DeleteShareableContentUseCase(
    private val deleteShareableCollections: DeleteShareableCollectionsUseCase,
    private val deleteShareableMarkups: DeleteShareableMarkupsUseCase,
    private val deleteShareableRoutes: DeleteShareableRoutesUseCase
) {
    suspend operator fun invoke(content: List<ShareableContent>) {
        // An item is kept only if its type tag matches and its class is the expected one. An item
        // tagged COLLECTION that is not a ShareableCollection is silently dropped.
        val shareableCollections = content.filter {
            it.type == ShareableType.COLLECTION
        }.filterIsInstance<ShareableCollection>()
        // Empty groups are skipped, so the delegate use cases never receive an empty list.
        if (shareableCollections.isNotEmpty()) {
            deleteShareableCollections(shareableCollections)
        }

        val shareableMarkups = content.filter {
            it.type == ShareableType.MARKUP
        }.filterIsInstance<ShareableMarkup>()
        if (shareableMarkups.isNotEmpty()) {
            deleteShareableMarkups(shareableMarkups)
        }

        val shareableRoutes = content.filter {
            it.type == ShareableType.ROUTE
        }.filterIsInstance<ShareableRoute>()
        if (shareableRoutes.isNotEmpty()) {
            deleteShareableRoutes(shareableRoutes)
        }
    }
}
