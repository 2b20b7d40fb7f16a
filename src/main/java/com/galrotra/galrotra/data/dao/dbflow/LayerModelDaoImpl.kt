/*
 * Reads and deletes layer records in the DBFlow MainDatabase, running every query on the injected
 * IO dispatcher. Each fetch runs inside withContext and returns its rows as Result.success. Any
 * thrown error passes to CoroutineUtils.rethrowIfCancelled, is logged, and is returned as
 * Result.failure. The cascade delete instead runs as one transaction and reports errors only
 * through its log callback.
 */
package com.galrotra.galrotra.data.dao.dbflow

import com.galrotra.common.utils.CoroutineUtils
import com.galrotra.galrotra.MainDatabase
import com.galrotra.galrotra.layers.data.LayerCollectionJoin
import com.galrotra.galrotra.layers.data.LayerCollectionJoin_Table
import com.galrotra.galrotra.layers.data.LayerGroupLayerJoin
import com.galrotra.galrotra.layers.data.LayerGroupLayerJoin_Table
import com.galrotra.galrotra.layers.data.LayerModel
import com.galrotra.galrotra.layers.data.LayerModel_Table
import com.galrotra.galrotra.layers.data.MyLayersCollectionLayerPair
import com.galrotra.galrotra.layers.data.MyLayersCollectionLayerPair_Table
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.SQLite
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * The dispatcher is supplied by the caller, so tests can pass a test dispatcher; every method
 * switches to it before touching the database.
 */
internal class LayerModelDaoImpl(
    private val ioDispatcher: CoroutineDispatcher
) : LayerModelDao {

    /**
     * Deletes the My Layers pairs first, then the collection join rows, then the layers
     * themselves. Removing child rows before the parent keeps any join row from pointing at a
     * deleted layer. For example, ids [3, 7] clear every pair and join row for layers 3 and 7
     * before those two layers go.
     */
    override suspend fun cascadeDeleteByIds(ids: List<Int>) {
        withContext(ioDispatcher) {
            // All three deletes share one transaction built here. Its error callback only logs the
            // ids, and executeSync runs it on the dispatcher's thread before the suspend call
            // returns.
            FlowManager.getDatabase(MainDatabase::class.java)
                .beginTransactionAsync { databaseWrapper ->
                    // Delete My Layers collection pairs
                    SQLite
                        .delete()
                        .from(MyLayersCollectionLayerPair::class.java)
                        .where(MyLayersCollectionLayerPair_Table.layer_layerId.`in`(ids))
                        .execute()
                    // Delete join-tables
                    SQLite
                        .delete()
                        .from(LayerCollectionJoin::class.java)
                        .where(LayerCollectionJoin_Table.layer_layerId.`in`(ids))
                        .execute()
                    // Now, do the actual delete
                    SQLite
                        .delete()
                        .from(LayerModel::class.java)
                        .where(LayerModel_Table.layerId.`in`(ids))
                        .execute()
                }
                .error { _, e ->
                    Timber.e(e, "LayerModelDao.cascadeDeleteByIds() - Error trying to delete Layer(s): $ids")
                }.build()
                .executeSync()
        }
    }

    /**
     * Inner join on layerId returns the layers linked to the collection with this code. A layer
     * joined to the collection by two rows would appear twice in the list.
     */
    override suspend fun fetchByCollectionCode(uniqueCode: String): Result<List<LayerModel>> =
        try {
            // withContext sits inside the try, so errors thrown on the IO thread are caught here
            // as well.
            Result.success(withContext(ioDispatcher) {
                SQLite
                    .select()
                    .from(LayerModel::class.java)
                    .innerJoin(LayerCollectionJoin::class.java)
                    .on(LayerModel_Table.layerId.eq(LayerCollectionJoin_Table.layer_layerId))
                    .where(LayerCollectionJoin_Table.collection_uniqueCode.eq(uniqueCode))
                    .queryList()
            })
        } catch (e: Throwable) {
            // Catching Throwable also catches coroutine cancellation, so every error goes to
            // rethrowIfCancelled before it is logged and wrapped.
            CoroutineUtils.rethrowIfCancelled(e)
            Timber.e(e)
            Result.failure(e)
        }

    /**
     * The same join as fetchByCollectionCode, with the three where conditions combined by AND. A
     * layer in the collection is returned only if it is shown by default and has access, so a
     * layer with isShowByDefault true but isHasAccess false is left out.
     */
    override suspend fun fetchDefaultLayersByCollectionCode(uniqueCode: String): Result<List<LayerModel>> =
        try {
            Result.success(withContext(ioDispatcher) {
                SQLite
                    .select()
                    .from(LayerModel::class.java)
                    .innerJoin(LayerCollectionJoin::class.java)
                    .on(LayerModel_Table.layerId.eq(LayerCollectionJoin_Table.layer_layerId))
                    .where(
                        LayerCollectionJoin_Table.collection_uniqueCode.eq(uniqueCode),
                        LayerModel_Table.isShowByDefault.eq(true),
                        LayerModel_Table.isHasAccess.eq(true)
                    ).queryList()
            })
        } catch (e: Throwable) {
            CoroutineUtils.rethrowIfCancelled(e)
            Timber.e(e)
            Result.failure(e)
        }

    /**
     * querySingle yields null when no row matches, so a missing id becomes Result.success(null)
     * rather than a failure.
     */
    override suspend fun fetchLayerById(id: Int): Result<LayerModel?> = try {
        Result.success(withContext(ioDispatcher) {
            SQLite
                .select()
                .from(LayerModel::class.java)
                .where(LayerModel_Table.layerId.eq(id))
                .querySingle()
        })
    } catch (e: Throwable) {
        CoroutineUtils.rethrowIfCancelled(e)
        Timber.e(e)
        Result.failure(e)
    }

    /**
     * Looks up by stylesheet id instead of the numeric key. If no row matches, the result is
     * success(null).
     */
    override suspend fun fetchLayerByStylesheetLayerId(stylesheetLayerId: String): Result<LayerModel?> =
        try {
            Result.success(withContext(ioDispatcher) {
                SQLite
                    .select()
                    .from(LayerModel::class.java)
                    .where(LayerModel_Table.stylesheetLayerId.eq(stylesheetLayerId))
                    .querySingle()
            })
        } catch (e: Throwable) {
            CoroutineUtils.rethrowIfCancelled(e)
            Timber.e(e)
            Result.failure(e)
        }

    /**
     * Ids with no matching row are simply absent from the list. The result follows database order,
     * not the order of layerIds.
     */
    override suspend fun fetchLayers(layerIds: List<Int>): Result<List<LayerModel>> =
        try {
            Result.success(withContext(ioDispatcher) {
                SQLite.select()
                    .from(LayerModel::class.java)
                    .where(LayerModel_Table.layerId.`in`(layerIds))
                    .queryList()
            })
        } catch (e: Throwable) {
            CoroutineUtils.rethrowIfCancelled(e)
            Timber.e(e)
            Result.failure(e)
        }

    /**
     * Mirrors the collection query but joins through the layer-group table on group_uniqueCode.
     */
    override suspend fun fetchLayersByLayerGroupCode(uniqueCode: String): Result<List<LayerModel>> {
        return try {
            Result.success(withContext(ioDispatcher) {
                SQLite.select().from(LayerModel::class.java)
                    .innerJoin(LayerGroupLayerJoin::class.java)
                    .on(LayerModel_Table.layerId.eq(LayerGroupLayerJoin_Table.layer_layerId))
                    .where(LayerGroupLayerJoin_Table.group_uniqueCode.eq(uniqueCode))
                    .queryList()
            })
        } catch (e: Throwable) {
            CoroutineUtils.rethrowIfCancelled(e)
            Timber.e(e)
            Result.failure(e)
        }
    }
}
