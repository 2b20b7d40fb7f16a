/*
 * Reads layer group rows from the DBFlow database and deletes groups together with the rows that
 * point at them, running every query on the injected dispatcher. Each fetch wraps its rows in a
 * Result: a thrown exception is passed to CoroutineUtils.rethrowIfCancelled, then logged and
 * returned as a failure. The cascade delete runs inside one database transaction. It removes pair
 * and join rows and the layers linked to the groups, then the groups themselves, and reports
 * errors only through the log.
 */
package com.galrotra.galrotra.data.dao.dbflow

import com.galrotra.common.utils.CoroutineUtils
import com.galrotra.galrotra.MainDatabase
import com.galrotra.galrotra.layers.data.LayerGroupCollectionJoin
import com.galrotra.galrotra.layers.data.LayerGroupCollectionJoin_Table
import com.galrotra.galrotra.layers.data.LayerGroupLayerJoin
import com.galrotra.galrotra.layers.data.LayerGroupLayerJoin_Table
import com.galrotra.galrotra.layers.data.LayerGroupModel
import com.galrotra.galrotra.layers.data.LayerGroupModel_Table
import com.galrotra.galrotra.layers.data.LayerModel
import com.galrotra.galrotra.layers.data.LayerModel_Table
import com.galrotra.galrotra.layers.data.MyLayersCollectionLayerPair
import com.galrotra.galrotra.layers.data.MyLayersCollectionLayerPair_Table
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.SQLite
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import timber.log.Timber

class LayerGroupModelDaoImpl(private val ioDispatcher: CoroutineDispatcher) : LayerGroupModelDao {

    /**
     * querySingle yields null when no group has this code, so a success here may hold null rather
     * than a model.
     */
    override suspend fun fetchLayerGroupByCode(uniqueCode: String) = try {
        Result.success(withContext(ioDispatcher) {
            SQLite.select()
                .from(LayerGroupModel::class.java)
                .where(LayerGroupModel_Table.uniqueCode.eq(uniqueCode))
                .querySingle()
        })
    } catch (e: Throwable) {
        CoroutineUtils.rethrowIfCancelled(e)
        Timber.e(e)
        Result.failure(e)
    }

    /**
     * Returns only the groups whose code appears in uniqueCodes; codes with no matching row are
     * silently absent from the list.
     */
    override suspend fun fetchLayerGroups(uniqueCodes: List<String>) = try {
        Result.success(withContext(ioDispatcher) {
            SQLite.select()
                .from(LayerGroupModel::class.java)
                .where(LayerGroupModel_Table.uniqueCode.`in`(uniqueCodes))
                .queryList()
        })
    } catch (e: Throwable) {
        CoroutineUtils.rethrowIfCancelled(e)
        Timber.e(e)
        Result.failure(e)
    }

    override suspend fun fetchByCollectionCode(uniqueCode: String) = try {
        Result.success(withContext(ioDispatcher) {
            // The inner join keeps only groups that have a LayerGroupCollectionJoin row for this
            // collection; a group linked to the collection by two join rows would be returned
            // twice.
            SQLite.select()
                .from(LayerGroupModel::class.java)
                .innerJoin(LayerGroupCollectionJoin::class.java)
                .on(LayerGroupModel_Table.uniqueCode.eq(LayerGroupCollectionJoin_Table.layerGroup_uniqueCode))
                .where(LayerGroupCollectionJoin_Table.collection_uniqueCode.eq(uniqueCode))
                .queryList()
        })
    } catch (e: Throwable) {
        CoroutineUtils.rethrowIfCancelled(e)
        Timber.e(e)
        Result.failure(e)
    }

    override suspend fun fetchDefaultLayerGroupsByCollectionCode(uniqueCode: String) =
        try {
            Result.success(withContext(ioDispatcher) {
                SQLite.select()
                    .from(LayerGroupModel::class.java)
                    .innerJoin(LayerGroupCollectionJoin::class.java)
                    .on(LayerGroupModel_Table.uniqueCode.eq(LayerGroupCollectionJoin_Table.layerGroup_uniqueCode))
                    .where(
                        LayerGroupCollectionJoin_Table.collection_uniqueCode.eq(uniqueCode),
                        LayerGroupModel_Table.isShowByDefault.eq(true),
                        LayerGroupModel_Table.isHasAccess.eq(true)
                    )
                    .queryList()
            })
        } catch (e: Throwable) {
            CoroutineUtils.rethrowIfCancelled(e)
            Timber.e(e)
            Result.failure(e)
        }

    override suspend fun cascadeDeleteByCodes(uniqueCodes: List<String>) {
        withContext(ioDispatcher) {
            val db = FlowManager.getDatabase(MainDatabase::class.java)
            // The transaction is built and then run with executeSync on the current thread, which
            // is the IO dispatcher, so the method returns only after the deletes have run.
            db.beginTransactionAsync {
                SQLite.delete()
                    .from(MyLayersCollectionLayerPair::class.java)
                    .where(MyLayersCollectionLayerPair_Table.layerGroup_uniqueCode.`in`(uniqueCodes))
                    .execute()
                SQLite.delete()
                    .from(LayerGroupCollectionJoin::class.java)
                    .where(LayerGroupCollectionJoin_Table.layerGroup_uniqueCode.`in`(uniqueCodes))
                    .execute()
                // The layer ids must be read from LayerGroupLayerJoin before those join rows are
                // deleted below, otherwise the link from group to layer would be lost; join rows
                // whose layer is null contribute no id.
                val layerIds = SQLite.select()
                    .from(LayerGroupLayerJoin::class.java)
                    .where(LayerGroupLayerJoin_Table.group_uniqueCode.`in`(uniqueCodes))
                    .queryList().mapNotNull { it.layer?.layerId }
                // Every layer reached through the groups' join rows is deleted, whether or not
                // another group also links to it.
                SQLite.delete()
                    .from(LayerModel::class.java)
                    .where(LayerModel_Table.layerId.`in`(layerIds))
                    .execute()
                SQLite.delete()
                    .from(LayerGroupLayerJoin::class.java)
                    .where(LayerGroupLayerJoin_Table.group_uniqueCode.`in`(uniqueCodes))
                    .execute()
                // Groups go last, after every row found here that refers to their codes has been
                // removed.
                SQLite.delete()
                    .from(LayerGroupModel::class.java)
                    .where(LayerGroupModel_Table.uniqueCode.`in`(uniqueCodes))
                    .execute()
            }.error { transaction, throwable ->
                Timber.e(throwable, "LayerGroupModelDaoImpl.cascadeDeleteByCodes() - Error trying to delete LayerGroup(s): $uniqueCodes")
            }.build().executeSync()
        }
    }
}
