/*
 * Computes one bounding envelope that covers every entity in a collection, or returns null if the
 * collection fetch fails. Entities are grouped by their markup type, and each group yields its own
 * envelope. Route groups are matched against the full route list from the route repository. All
 * other groups, including a null type, are fetched as markups by UUID. The per-group envelopes are
 * then merged into a single envelope.
 */
package com.galrotra.galrotra.content.contentlist.uses.folderdetail.useCase

import com.galrotra.common.migration.MarkupType
import com.galrotra.geometry.ONXEnvelope
import com.galrotra.markups.data.entity.extensions.getEnvelopeOfEnvelopes
import com.galrotra.markups.data.entity.extensions.getEnvelopeOfMarkups
import com.galrotra.galrotra.collections.ContentCollectionEntity
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import com.usercreatedcontent.domain.extensions.getEnvelope
import com.usercreatedcontent.domain.repository.RouteRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.first

class FetchCollectionEnvelopeUseCase @Inject constructor(
    private val markupRepository: WrapperMarkupRepository,
    private val routeRepository: RouteRepository
) {
    suspend operator fun invoke(collectionId: String): ONXEnvelope? {
        val collection = markupRepository.fetchCollection(collectionId).getOrNull() ?: return null

        val markupUUIDsByType = mutableMapOf<MarkupType?, MutableList<ContentCollectionEntity>>()
        // Only the first emission of the route flow is taken, and it is reused for every route
        // entity. It is read even when the collection holds no routes.
        val allRoutes = routeRepository.getAllRoutes().first()
        collection.entities.forEach { entity ->
            markupUUIDsByType.getOrPut(entity.type) { mutableListOf() }.add(entity)
        }

        // Any group whose envelope comes out null is dropped before merging, for example when no
        // entity matches a route.
        val envelopes = markupUUIDsByType.mapNotNull { (key, value) ->
            if (key == MarkupType.ROUTE) {
                // first matching route for each entity, in entity order
                value.mapNotNull { entity ->
                    allRoutes.firstOrNull { route -> route.contentItemId == entity.entityUUID }
                }.getEnvelope()?.toEnvelope()
            } else {
                markupRepository.fetchMarkupsForUUIDs(value.map { it.entityUUID })
                    .getOrNull()
                    .getEnvelopeOfMarkups()
            }
        }

        return envelopes.getEnvelopeOfEnvelopes()
    }
}
