/*
 * Fetches collections through a caller-supplied Single and writes them into the local DBFlow
 * database. Before the request runs, each matching local collection gets a
 * CollectionDownloadingLayers row flagged as actively downloading, and both the success and error
 * paths clear those flags. On success, each returned collection is paired with its local row, if
 * there is one, and saved in its own async transaction; when isUpdate is set, that transaction
 * first removes layers and groups the collection no longer has. Completion goes through a
 * LastCallbackExecutor whose block reports success, while an empty response or a failed request
 * reports failure directly.
 */
package com.galrotra.galrotra.layers.data

import android.content.Context
import com.galrotra.common.map.LayerType
import com.galrotra.galrotra.MainDatabase
import com.galrotra.galrotra.utils.LastCallbackExecutor
import com.raizlabs.android.dbflow.config.DatabaseDefinition
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.kotlinextensions.from
import com.raizlabs.android.dbflow.kotlinextensions.select
import com.raizlabs.android.dbflow.kotlinextensions.where
import com.raizlabs.android.dbflow.sql.language.SQLite
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.util.Date

/**
 * Holds no fields, so all state lives in database rows and in the executor created for each
 * response.
 */
object CollectionDownloader {

    /**
     * The local query and the marking run on the caller's thread before subscribing, and onSuccess
     * and onError run on an io thread because of observeOn. Only codes that already exist locally
     * get a marker, so collections new to the device are never flagged. onFinished(false) is
     * passed on an empty response or an error; otherwise the executor's block passes true.
     */
    fun downloadCollectionLayers(
        context: Context,
        collectionUniqueCodes: Collection<String>,
        call: Single<List<CollectionModel>>,
        isUpdate: Boolean,
        onFinished: (success: Boolean) -> Unit
    ) {
        // Get local collections
        val localCollections =
            ((select from CollectionModel::class) where CollectionModel_Table.uniqueCode.`in`(collectionUniqueCodes)).queryList()

        // Mark CollectionDownloadingLayers
        for (localCollection in localCollections) {

            // The collection's unique code identifies at most one marker row, since that foreign
            // key is the primary key of CollectionDownloadingLayers.
            var layers =
                ((select from CollectionDownloadingLayers::class) where CollectionDownloadingLayers_Table.collection_uniqueCode.eq(localCollection.uniqueCode)).querySingle()

            if (layers == null) {
                // A row is created only when none exists, so repeated downloads reuse and
                // overwrite the same row.
                layers = CollectionDownloadingLayers(localCollection)
            }

            layers.isActivelyDownloading = true
            FlowManager.getModelAdapter(CollectionDownloadingLayers::class.java).save(
                layers,
                FlowManager.getWritableDatabaseForTable(CollectionDownloadingLayers::class.java)
            )
        }

        // Send request
        call
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribeBy(
                onSuccess = { newCollections  ->
                    // Clear the CollectionDownloadingLayers
                    for (localCollection in localCollections) {
                        // This runs before the empty check, so markers are reset even when the
                        // response is then treated as a failure.
                        CollectionDownloadingLayers.markCollectionDownloaded(localCollection.uniqueCode)
                    }

                    // Check if response is empty
                    if (newCollections.isEmpty()) {
                        // Unlike onError, an empty response leaves the local updated dates as they
                        // were.
                        onFinished(false)
                        return@subscribeBy
                    }

                    // Prepare transactions
                    val db = FlowManager.getDatabase(MainDatabase::class.java)
                    val lastCallbackExecutor = LastCallbackExecutor {
                        onFinished(true)
                    }

                    // Make list of collections to update or save as new
                    val collectionsToUpdateOrSave = getCollectionsToUpdateOrSave(newCollections)
                    if (collectionsToUpdateOrSave.isEmpty()) {
                        onFinished(true)
                        return@subscribeBy
                    }

                    // Update the collections
                    for (it in collectionsToUpdateOrSave) {
                        // A null dbCollectionIfExists means the collection is new locally, so its
                        // transaction skips the pruning step and only saves.
                        updateCollection(
                            lastCallbackExecutor,
                            db,
                            isUpdate,
                            it.dbCollectionIfExists,
                            it.newCollectionModel
                        )
                    }
                },
                onError = { throwable ->
                    var throwable = throwable
                    throwable = Throwable("Failed to download layers", throwable)
                    Timber.e(throwable)

                    // If unable to download, reset updated date
                    for (collection in localCollections) {
                        // Date(0) sets the epoch as the updated date, the opposite of the Date()
                        // that a successful save writes in updateCollection.
                        collection.setUpdated(Date(0))
                        FlowManager.getModelAdapter(CollectionModel::class.java).save(collection, FlowManager.getWritableDatabaseForTable(CollectionModel::class.java))

                        CollectionDownloadingLayers.markCollectionDownloaded(collection.uniqueCode)
                    }
                    onFinished(false)
                }
            )
    }

    /**
     * Pairs a server collection with the local row that has the same unique code, or null when
     * there is none.
     */
    data class CollectionToUpdateOrSaveAsNew(val dbCollectionIfExists: CollectionModel?, val newCollectionModel: CollectionModel)
    /**
     * Runs one querySingle per server collection and keeps the server order. Each input yields
     * exactly one entry, so the output has the same size as the input.
     */
    fun getCollectionsToUpdateOrSave(serverCollections: List<CollectionModel>): List<CollectionToUpdateOrSaveAsNew> {
        val collectionsToUpdateOrSave = mutableListOf<CollectionToUpdateOrSaveAsNew>()
        for (collectionModel in serverCollections) {
            val dbCollectionIfExists =
                ((select from CollectionModel::class) where CollectionModel_Table.uniqueCode.eq(collectionModel.uniqueCode)).querySingle()
            collectionsToUpdateOrSave.add(
                CollectionToUpdateOrSaveAsNew(
                    dbCollectionIfExists,
                    collectionModel
                )
            )
        }
        return collectionsToUpdateOrSave
    }

    /**
     * Saves a collection in an asynchronous database transaction. When updating, layers and layer groups
     * that are no longer part of the collection are removed first. The executor's callback is invoked
     * once the transaction has finished, whether it succeeded or failed.
     *
     * @param db the database
     * @param collection the collection to update
     */
    private fun updateCollection(executor: LastCallbackExecutor, db: DatabaseDefinition, isUpdate: Boolean, dbCollection: CollectionModel?, collection: CollectionModel) {
        // The callback is taken synchronously, before the async transaction is queued, and every
        // path of the transaction invokes it.
        val callback = executor.getCallback()

        val transaction = db.beginTransactionAsync { databaseWrapper ->
            // Delete layers that don't exist anymore
            if (isUpdate && dbCollection != null) {
                // Pruning compares ids. For example, if the local collection has layer ids 1, 2, 3
                // and the new one has 2, 3, 4, only 1 is removed; 4 is added later by the save.
                // Groups are matched by uniqueCode in the same way.
                val childLayerIds = collection.layers.filterIsInstance(LayerModel::class.java).map { m: LayerModel -> m.layerId }
                val childGroupIds = collection.layers.filterIsInstance(LayerGroupModel::class.java).map(LayerGroupModel::uniqueCode)
                // Null layer ids from the local collection are dropped, so they are never treated
                // as removed layers.
                val removeChildLayerIds: List<Int> = dbCollection.getLayerIds().filterNotNull().filter { id -> !childLayerIds.contains(id) }
                val removeChildGroupIds = dbCollection.getLayerGroupUniqueCodes().filter { code -> !childGroupIds.contains(code) }
                for (deleteId  in removeChildLayerIds) {
                    // Only this collection's join row goes; other collections keep the layer.
                    SQLite.delete().from(LayerCollectionJoin::class.java).where(LayerCollectionJoin_Table.layer_layerId.eq(deleteId), LayerCollectionJoin_Table.collection_uniqueCode.eq(collection.uniqueCode)).execute()
                    // The matching my-layers pair for this collection and layer id is removed as
                    // well.
                    MyLayersCollectionLayerPair.deleteMyLayersCollectionLayerPair(collection.uniqueCode, deleteId)
                }
                for (deleteId in removeChildGroupIds) {
                    // As with layers, only the join row linking this group to this collection is
                    // deleted.
                    SQLite.delete().from(LayerGroupCollectionJoin::class.java).where(LayerGroupCollectionJoin_Table.layerGroup_uniqueCode.eq(deleteId), LayerGroupCollectionJoin_Table.collection_uniqueCode.eq(collection.uniqueCode)).execute()
                    // A null layer id with the group code targets the group's pair instead of a
                    // layer's.
                    MyLayersCollectionLayerPair.deleteMyLayersCollectionLayerPair(collection.uniqueCode, null, deleteId)
                }
            }

            // Save collection before saving its layers
            collection.setUpdated(Date())
            val result = FlowManager.getModelAdapter(CollectionModel::class.java).save(collection, FlowManager.getWritableDatabaseForTable(CollectionModel::class.java))

            // A false result skips the member saves without throwing, so the transaction still
            // ends on the success branch.
            if (result) {
                // Positions start at 1 and advance only for LayerModel and LayerGroupModel
                // members, so [layer, group, layer] gets 1, 2, 3 and any other member type takes
                // no slot.
                var i = 1
                for (member in collection.layers) {
                    if (member is LayerModel) {
                        member.doPostDownloadSave(collection, i++)
                    } else if (member is LayerGroupModel) {
                        member.doPostDownloadSave(collection, i++)
                    }
                }
            }
        }.error { transaction, error ->
            Timber.e(error)
            // Saving the collection failed
            callback()
        }.success { transaction ->
            // Collect layers whose services/IDs need downloading
            val layers = mutableListOf<ILayer>()
            // A group contributes only its nested layers that pass downloadServiceIDs, not the
            // group itself.
            for (member in collection.layers.toList()) {
                if (member is LayerModel) {
                    if (downloadServiceIDs(member)) {
                        layers.add(member)
                    }
                } else if (member is LayerGroupModel) {
                    layers.addAll(member.layers.filter { layer -> downloadServiceIDs(layer) })
                }
            }
            if (layers.isEmpty()) {
                callback()
            } else {
                callback()
            }
        }.build()
        // execute() hands the transaction to DBFlow's queue, so updateCollection returns before
        // the block above runs.
        transaction.execute()
    }
    /**
     * Returns true only for layers whose layerType is LayerType.DYNAMIC.
     */
    fun downloadServiceIDs(layerModel: LayerModel): Boolean {
        return layerModel.layerType == LayerType.DYNAMIC
    }
}
