/*
 * Saves a batch of collections and returns the same list in a Success; unlike saveCollection, it
 * sends no table-change notification.
 */
package com.galrotra.galrotra.data

import com.galrotra.common.result.Success
import com.galrotra.galrotra.collections.ContentCollectionModel
import com.raizlabs.android.dbflow.config.FlowManager

internal suspend fun saveCollections(collections: List<ContentCollectionModel>): Success<List<ContentCollectionModel>> {
    FlowManager.getModelAdapter(ContentCollectionModel::class.java).saveAll(collections)
    return Success(collections)
}
