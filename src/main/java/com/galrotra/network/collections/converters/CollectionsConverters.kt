/*
 * Maps collection responses from the server into domain Collection objects, and builds the create
 * and metadata-update request bodies from a Collection. Inbound collections are marked as already
 * synced, and their entities go through the item converters.
 */
package com.galrotra.network.collections.converters

import com.galrotra.network.collections.models.APIContentCollectionCreateRequest
import com.galrotra.network.collections.models.APIContentCollectionResponse
import com.galrotra.network.collections.models.APIContentCollectionUpdateMetadataRequest
import com.usercreatedcontent.domain.data.collections.Collection
import com.usercreatedcontent.domain.data.collections.ContentCollectionPermissions
import com.usercreatedcontent.domain.data.contentitem.ContentItemType

/**
 * All the sync flags describe a copy just read from the server: isOnServer is true, and
 * isAheadOfServer and isNameAheadOfServer are false.
 */
internal fun APIContentCollectionResponse.toCollection(): Collection {
    val collectionId = uuid
    // deleted comes only from
    // whether deletedAt is present. A null entity list becomes empty, and each item takes this
    // response's uuid.
    return Collection(
        contentItemType = ContentItemType.COLLECTION,
        contentItemId = collectionId,
        createdAt = createdAt,
        deleted = deletedAt != null,
        isAheadOfServer = false,
        isOnServer = true,
        name = name,
        updatedAt = updatedAt,
        userId = createdBy,
        items = entities?.map { it.toCollectionItem(collectionId) } ?: emptyList(),
        isNameAheadOfServer = false,
        notes = notes,
        permissions = ContentCollectionPermissions(permissions),
        type = type,
    )
}

/**
 * Notes and items are not part of the create body; items go to the server through the add-entity
 * requests.
 */
internal fun Collection.toApiCreateRequest(): APIContentCollectionCreateRequest {
    return APIContentCollectionCreateRequest(
        uuid = contentItemId,
        name = name,
        type = type,
        createdAt = createdAt,
        updatedAt = updatedAt,
    )
}

/**
 * Only name, notes and updatedAt are sent here; type and createdAt are not included in a metadata
 * update.
 */
internal fun Collection.toApiMetadataUpdateRequest(): APIContentCollectionUpdateMetadataRequest {
    return APIContentCollectionUpdateMetadataRequest(
        uuid = contentItemId,
        name = name,
        updatedAt = updatedAt,
        notes = notes,
    )
}
