package com.galrotra.network.collections.converters

import com.galrotra.network.collections.models.APIContentCollectionCreateRequest
import com.galrotra.network.collections.models.APIContentCollectionResponse
import com.galrotra.network.collections.models.APIContentCollectionUpdateMetadataRequest
import com.usercreatedcontent.domain.data.collections.Collection
import com.usercreatedcontent.domain.data.collections.ContentCollectionPermissions
import com.usercreatedcontent.domain.data.contentitem.ContentItemType

internal fun APIContentCollectionResponse.toCollection(): Collection {
    val collectionId = uuid
    // The three unnamed booleans rely on their constructor position. isDeleted comes only from
    // whether deletedAt is present. A null entity list becomes empty, and each item takes this
    // response's uuid.
    return Collection(
        type = ContentItemType.COLLECTION,
        contentItemId = collectionId,
        createdAt = createdAt,
        isDeleted = deletedAt != null,
        false,
        true,
        name = name,
        updatedAt = updatedAt,
        senderUserExternalId = createdBy,
        items = entities?.map { it.toCollectionItem(collectionId) } ?: emptyList(),
        false,
        notes = notes,
        containerPermissions = ContentCollectionPermissions(permissions),
        containerType = type,
    )
}

/**
 * Items and notes are not sent here; items go through add_entity or add_entities.
 */
internal fun Collection.toApiCreateRequest(): APIContentCollectionCreateRequest {
    return APIContentCollectionCreateRequest(
        collectionUUID = contentItemId,
        name = name,
        type = type,
        createdAt = createdAt,
        updatedAt = updatedAt,
    )
}

internal fun Collection.toApiMetadataUpdateRequest(): APIContentCollectionUpdateMetadataRequest {
    return APIContentCollectionUpdateMetadataRequest(
        collectionUUID = contentItemId,
        name = name,
        updatedAt = updatedAt,
        notes = notes,
    )
}
