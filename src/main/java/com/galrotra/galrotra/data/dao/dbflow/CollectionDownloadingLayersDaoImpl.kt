/*
 * Stores, reads and deletes CollectionDownloadingLayers rows through DBFlow, running each query on
 * the injected dispatcher. Every operation wraps its work in a try that catches any Throwable.
 * Non-cancellation failures are logged with Timber and returned as a failed Result rather than
 * thrown.
 */
package com.galrotra.galrotra.data.dao.dbflow

import com.galrotra.common.utils.CoroutineUtils
import com.galrotra.galrotra.layers.data.CollectionDownloadingLayers
import com.galrotra.galrotra.layers.data.CollectionDownloadingLayers_Table
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.SQLite
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * The ioDispatcher is the context that all database work in this class is switched onto.
 */
class CollectionDownloadingLayersDaoImpl(
    private val ioDispatcher: CoroutineDispatcher
) : CollectionDownloadingLayersDao {

    override suspend fun deleteByCollectionCodes(collectionCodes: List<String>): Result<Unit> =
        try {
            withContext(ioDispatcher) {
              // Removes every row whose collection_uniqueCode matches any code in the given list.
              SQLite.delete()
                  .from(CollectionDownloadingLayers::class.java)
                  .where(CollectionDownloadingLayers_Table.collection_uniqueCode.`in`(collectionCodes))
                  .execute()
              Unit
            }
            Result.success(Unit)
        } catch (e: Throwable) {
            // Cancellation is propagated; every other failure is logged and returned as a failed Result
            CoroutineUtils.rethrowIfCancelled(e)
            Timber.e(e)
            Result.failure(e)
        }

    override suspend fun fetchAll(): Result<List<CollectionDownloadingLayers>> = try {
            Result.success(withContext(ioDispatcher) {
                // Reads every row of the table, with no filter or ordering.
                SQLite.select().from(CollectionDownloadingLayers::class.java).queryList()
            })
        } catch (e: Throwable) {
            CoroutineUtils.rethrowIfCancelled(e)
            Timber.e(e)
            Result.failure(e)
        }

    override suspend fun save(collectionDownloadingLayers: List<CollectionDownloadingLayers>): Result<Unit> = try {
            withContext(ioDispatcher) {
                // Each model is saved on its own, with no shared transaction, so an exception
                // part-way through leaves earlier items already written and skips the rest.
                collectionDownloadingLayers.forEach { cd ->
                    FlowManager.getWritableDatabaseForTable(CollectionDownloadingLayers::class.java).let { database ->
                        FlowManager.getModelAdapter(CollectionDownloadingLayers::class.java).save(cd, database)
                    }
                }
            }
            Result.success(Unit)
        } catch (e: Throwable) {
            CoroutineUtils.rethrowIfCancelled(e)
            Timber.e(e)
            Result.failure(e)
        }
}
