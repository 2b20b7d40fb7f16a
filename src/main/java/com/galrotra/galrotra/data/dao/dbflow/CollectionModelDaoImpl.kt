/*
 * Reads, writes and deletes collection rows through DBFlow, doing all database work on the
 * injected IO dispatcher. The fetch, reset and save methods share one pattern: the query runs
 * inside withContext within a try, and its outcome is wrapped in a Result, with errors logged and
 * turned into a failure. The cascade delete works differently: it runs one transaction, reports
 * errors only to the log and returns nothing to the caller. It clears rows that reference a
 * collection code before the collection rows themselves.
 */
package com.galrotra.galrotra.data.dao.dbflow

import com.galrotra.common.utils.CoroutineUtils
import com.galrotra.galrotra.MainDatabase
import com.galrotra.galrotra.layers.data.CollectionDownloadingLayers
import com.galrotra.galrotra.layers.data.CollectionDownloadingLayers_Table
import com.galrotra.galrotra.layers.data.CollectionInfo
import com.galrotra.galrotra.layers.data.CollectionInfo_Table
import com.galrotra.galrotra.layers.data.CollectionModel
import com.galrotra.galrotra.layers.data.CollectionModel_Table
import com.galrotra.galrotra.layers.data.LayerCollectionJoin
import com.galrotra.galrotra.layers.data.LayerCollectionJoin_Table
import com.galrotra.galrotra.layers.data.LayerGroupCollectionJoin
import com.galrotra.galrotra.layers.data.LayerGroupCollectionJoin_Table
import com.galrotra.galrotra.utils.constants.CollectionType
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.SQLite
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.util.Date

class CollectionModelDaoImpl(
    private val ioDispatcher: CoroutineDispatcher,
) : CollectionModelDao {
    /**
     * Removes every collection whose uniqueCode is in the list, along with its layer joins, layer
     * group joins, downloading-layer rows and info rows. A failure is only logged, so the caller
     * cannot tell a failed delete from a successful one.
     */
    override suspend fun cascadeDeleteByCodes(uniqueCodes: List<String>) {
        withContext(ioDispatcher) {
            // The async transaction is built and then run with executeSync, so the suspend call
            // returns only after all five deletes have finished on the IO dispatcher.
            FlowManager.getDatabase(MainDatabase::class.java)
                .beginTransactionAsync {
                    // Rows that refer to a collection by collection_uniqueCode are deleted first,
                    // so no remaining row points at a collection that is already gone.
                    SQLite.delete().from(LayerCollectionJoin::class.java)
                        .where(LayerCollectionJoin_Table.collection_uniqueCode.`in`(uniqueCodes))
                        .execute()
                    SQLite.delete().from(LayerGroupCollectionJoin::class.java)
                        .where(LayerGroupCollectionJoin_Table.collection_uniqueCode.`in`(uniqueCodes)).execute()
                    SQLite.delete().from(CollectionDownloadingLayers::class.java)
                        .where(CollectionDownloadingLayers_Table.collection_uniqueCode.`in`(uniqueCodes)).execute()
                    SQLite.delete().from(CollectionInfo::class.java)
                        .where(CollectionInfo_Table.collection_uniqueCode.`in`(uniqueCodes)).execute()
                    // The collection rows go last, after every table that refers to them has been
                    // cleared.
                    SQLite.delete().from(CollectionModel::class.java)
                        .where(CollectionModel_Table.uniqueCode.`in`(uniqueCodes)).execute()
                }.error { _, e ->
                    Timber.e(
                        e,
                        "CollectionModelDaoImpl.cascadeDeleteByCodes() - Error trying to delete Collection(s): $uniqueCodes"
                    )
                }.build().executeSync()
        }
    }

    override suspend fun fetchAll(): Result<List<CollectionModel>> {
        return try {
            // withContext sits inside the try, so an exception thrown by the query on the IO
            // dispatcher comes back here and becomes a failure Result.
            Result.success(withContext(ioDispatcher) {
                SQLite.select().from(CollectionModel::class.java).queryList()
            })
        } catch (error: Throwable) {
            // Catching Throwable would also catch coroutine cancellation, so the helper gets the
            // error before it is logged and wrapped.
            CoroutineUtils.rethrowIfCancelled(error)
            Timber.e(error)
            Result.failure(error)
        }
    }

    /**
     * querySingle yields null when no row matches, so success(null) means the code was not found,
     * which is distinct from a failure.
     */
    override suspend fun fetchCollectionByCode(uniqueCode: String): Result<CollectionModel?> {
        return try {
            Result.success(withContext(ioDispatcher) {
                SQLite.select()
                .from(CollectionModel::class.java)
                    .where(CollectionModel_Table.uniqueCode.eq(uniqueCode))
                    .querySingle()
            })
        } catch (error: Throwable) {
            CoroutineUtils.rethrowIfCancelled(error)
            Timber.e(error)
            Result.failure(error)
        }
    }

    /**
     * Codes with no matching row are left out rather than reported. There is no ORDER BY, so the
     * list does not follow the order of uniqueCodes.
     */
    override suspend fun fetchCollections(uniqueCodes: List<String>): Result<List<CollectionModel>> {
        return try {
            Result.success(withContext(ioDispatcher) {
                SQLite.select().from(CollectionModel::class.java)
                    .where(CollectionModel_Table.uniqueCode.`in`(uniqueCodes))
                    .queryList()
            })
        } catch (error: Throwable) {
            CoroutineUtils.rethrowIfCancelled(error)
            Timber.e(error)
            Result.failure(error)
        }
    }

    /**
     * Matches on the stored type column, so only collections saved with exactly this
     * CollectionType are returned.
     */
    override suspend fun fetchCollectionsByType(type: CollectionType): Result<List<CollectionModel>> {
        return try {
            Result.success(withContext(ioDispatcher) {
                SQLite.select().from(CollectionModel::class.java)
                    .where(CollectionModel_Table.type.eq(type))
                    .queryList()
            })
        } catch (error: Throwable) {
            CoroutineUtils.rethrowIfCancelled(error)
            Timber.e(error)
            Result.failure(error)
        }
    }

    override suspend fun fetchSortableLayersByCollectionCodeForLayerGroups(uniqueCode: String): Result<List<CollectionModel.SortableLayer>> {
        return try {
            Result.success(withContext(ioDispatcher) {
                // Reads layer group join rows for one collection and maps each row onto
                // SortableLayer through queryCustomList. The method below does the same for plain
                // layer joins.
                SQLite.select().from(LayerGroupCollectionJoin::class.java)
                    .where(LayerGroupCollectionJoin_Table.collection_uniqueCode.eq(uniqueCode))
                    .queryCustomList(CollectionModel.SortableLayer::class.java)
            })
        } catch (error: Throwable) {
            CoroutineUtils.rethrowIfCancelled(error)
            Timber.e(error)
            Result.failure(error)
        }
    }

    override suspend fun fetchSortableLayersByCollectionCodeForLayers(uniqueCode: String): Result<List<CollectionModel.SortableLayer>> {
        return try {
            Result.success(withContext(ioDispatcher) {
                SQLite.select().from(LayerCollectionJoin::class.java)
                    .where(LayerCollectionJoin_Table.collection_uniqueCode.eq(uniqueCode))
                    .queryCustomList(CollectionModel.SortableLayer::class.java)
            })
        } catch (error: Throwable) {
            CoroutineUtils.rethrowIfCancelled(error)
            Timber.e(error)
            Result.failure(error)
        }
    }

    override suspend fun resetAllUpdatedDates(): Result<Unit> {
        return try {
            Result.success(withContext(ioDispatcher) {
                // The update has no where clause, so it sets updated to the epoch on every
                // collection row. Each stored timestamp then compares as older than any real date.
                SQLite.update(CollectionModel::class.java)
                    .set(CollectionModel_Table.updated.eq(Date(0L)))
                    .execute()
            })
        } catch (error: Throwable) {
            CoroutineUtils.rethrowIfCancelled(error)
            Timber.e(error)
            Result.failure(error)
        }
    }

    override suspend fun saveCollections(collectionModels: List<CollectionModel>): Result<Unit> {
        return try {
            Result.success(withContext(ioDispatcher) {
                // Each model is saved on its own, outside a transaction. If one save throws, the
                // models saved before it stay written and the result is a failure.
                collectionModels.forEach { collection ->
                    val writableDatabase = checkNotNull(
                        FlowManager.getWritableDatabaseForTable(CollectionModel::class.java)
                    ) { "writableDatabaseForTable<T>()" }
                    // The adapter's save inserts the model or updates the existing row, so saving
                    // a collection a second time does not add a duplicate.
                    FlowManager.getModelAdapter(CollectionModel::class.java)
                        .save(collection, writableDatabase)
                }
            })
        } catch (error: Throwable) {
            CoroutineUtils.rethrowIfCancelled(error)
            Timber.e(error)
            Result.failure(error)
        }
    }
}
