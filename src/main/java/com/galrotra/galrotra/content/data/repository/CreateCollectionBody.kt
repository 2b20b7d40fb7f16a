/*
 * Builds a new content collection with a fresh random UUID and saves it through the database data
 * source. It then reads the collection back with fetchCollection, so the caller gets the stored
 * form. A failed save and a failed read-back each give their own Failure.
 */
package com.galrotra.galrotra.content.data.repository

import com.galrotra.common.result.Failure
import com.galrotra.common.result.ONXResult
import com.galrotra.common.result.Success
import com.galrotra.galrotra.collections.CollectionsCommon
import com.galrotra.galrotra.collections.ContentCollection
import com.galrotra.galrotra.collections.ContentCollectionModel
import com.galrotra.galrotra.collections.permissions.ContentCollectionPermission
import com.galrotra.galrotra.collections.permissions.ContentCollectionPermissions

import java.util.Date
import java.util.UUID

private suspend fun MarkupRepository.createCollectionBody(
    userUUID: String,
    isLandAreaCollection: Boolean,
    collectionName: String,
): ONXResult<ContentCollection> {
    // Creation and update times share this one timestamp.
    val now = Date()
    val collectionUUID = UUID.randomUUID().toString()
    // Only a collection owned by the current user gets the add-entity permission; for any other
    // owner the permissions stay null.
    val permissions = if (userUUID == getUserId()) {
        ContentCollectionPermissions(listOf(ContentCollectionPermission.COLLECTION_ADD_ENTITY))
    } else {
        null
    }
    val productType = if (isLandAreaCollection) {
        CollectionsCommon.collectionProductTypeForLandAreas
    } else {
        CollectionsCommon.collectionProductTypeForFolders
    }
    val model = ContentCollectionModel(
        collectionUUID,
        collectionName,
        false,
        userUUID,
        now,
        now,
        null,
        productType,
        false,
        false,
        permissions = permissions,
    )
    val saveResult = markupsDatabaseDataSource.saveCollection(model)
    return if (saveResult is Success) {
        // The inner return leaves the function with Success, so the Failure below is reached only
        // when the read-back yields null.
        fetchCollection(collectionUUID).getOrNull()?.let {
            return Success(it)
        }
        Failure("Unable to fetch collection after save")
    } else {
        Failure("Unable to create and save collection")
    }
}
