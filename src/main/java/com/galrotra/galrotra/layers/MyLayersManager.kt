/*
 * Moves, adds and lists the links between collections and their layers as
 * MyLayersCollectionLayerPair rows, reading and writing the database through DBFlow. Migrator
 * turns favorite collections into pairs, Adder does the same for whole collections on a background
 * thread, and getCollectionsToMaybeUpdate gathers collections worth checking. Each path goes
 * through MyLayersCollectionLayerPair.getOrCreateMyLayersCollectionLayerPair, and a null result
 * skips that layer. Adder must be started on the main thread and calls back there.
 */
package com.galrotra.galrotra.layers

import android.os.Looper
import com.galrotra.galrotra.layers.data.CollectionDownloadingLayers
import com.galrotra.galrotra.layers.data.CollectionModel
import com.galrotra.galrotra.layers.data.CollectionModel_Table
import com.galrotra.galrotra.layers.data.ILayer
import com.galrotra.galrotra.layers.data.LayerModel
import com.galrotra.galrotra.layers.data.MyLayersCollectionLayerPair
import com.galrotra.galrotra.utils.constants.CollectionType
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.kotlinextensions.from
import com.raizlabs.android.dbflow.kotlinextensions.where
import com.raizlabs.android.dbflow.sql.language.SQLite
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.Date

object MyLayersManager {
    class Migrator {
        /**
         * Runs on the calling thread. State collections are handled first, then national ones, and
         * nothing else is migrated.
         */
        fun migrate() {
            // load all favorite collection models; their selected layers are moved into the
            // my layers system
            val collectionModelsWithFavorites = SQLite.select()
                .from(CollectionModel::class.java)
                .where(CollectionModel_Table.isFavorite.eq(true))
                .queryList()

            // if the collection has layer models loaded, then use the layers that are already in memory
            // if not, then create a CollectionDownloadingLayers and save it to the database
            collectionModelsWithFavorites.filter { it.type == CollectionType.STATE }.forEach { collectionModel ->
                collectionModel.loadLayersFromDB()
                // A state collection whose layers load passes every layer across, with isOn copied
                // from the old selection flag.
                if (collectionModel.layersLoaded) {
                    collectionModel.layers
                        .forEach { layer ->
                            MyLayersCollectionLayerPair.getOrCreateMyLayersCollectionLayerPair(
                                collectionUniqueCode = collectionModel.uniqueCode,
                                layer = layer,
                                duringMigration = true,
                            )?.also {
                                it.isOn = layer.isSelectedFromBeforeLayerLibrary
                                it.save()
                            }
                        }
                } else {
                    // Nothing is moved for a state collection with no loaded layers. A
                    // CollectionDownloadingLayers row built from it is saved with the writable
                    // database for its table instead.
                    val collectionDownloadingLayers = CollectionDownloadingLayers(
                        collectionModel,
                        false,
                        true,
                    )
                    FlowManager.getModelAdapter(CollectionDownloadingLayers::class.java).save(
                        collectionDownloadingLayers,
                        FlowManager.getWritableDatabaseForTable(CollectionDownloadingLayers::class.java)
                    )
                }
            }
            // A national collection whose layers do not load is skipped, with no
            // CollectionDownloadingLayers row.
            collectionModelsWithFavorites.filter { it.type == CollectionType.NATIONAL }.forEach { collectionModel ->
                collectionModel.loadLayersFromDB()
                if (collectionModel.layersLoaded) {

                    // For example, a selected layer with access goes in with isOn true. An
                    // unselected LayerModel with access and isShowByDefault goes in with isOn
                    // false. An unselected layer without access stays out. Comparing isHasAccess
                    // with true treats null as no access.
                    val layersForceIn: List<ILayer> = collectionModel.layers.filter { layer ->
                        // always put accessible layers that were selected / on into my layers
                        (layer.isSelectedFromBeforeLayerLibrary && layer.isHasAccess == true) ||
                            // also put in accessible layer models that were not selected, but only
                            // if they are "showByDefault"
                            (layer is LayerModel &&
                                !layer.isSelectedFromBeforeLayerLibrary &&
                                layer.isHasAccess == true &&
                                layer.isShowByDefault)
                    }

                    layersForceIn
                        .forEach { layer ->
                            MyLayersCollectionLayerPair.getOrCreateMyLayersCollectionLayerPair(
                                collectionUniqueCode = collectionModel.uniqueCode,
                                layer = layer,
                                duringMigration = true,
                            )?.also {
                                it.isOn = layer.isSelectedFromBeforeLayerLibrary
                                it.save()
                            }
                        }
                }
            }
        }
    }

    class Adder {
        fun bulkAddCollections(
            collections: List<CollectionModel>,
            onFinished: ((List<MyLayersCollectionLayerPair>) -> Unit)? = null,
        ) {
            // This throws IllegalThreadStateException before any work is queued, so the caller
            // must be on the main thread.
            assertOnMainThread()
            Single.create<List<MyLayersCollectionLayerPair>> { emitter ->
                val savedPairs = mutableListOf<MyLayersCollectionLayerPair>()
                // Uses the layers already held by each collection and does not load them from the
                // database, so a collection with no layers in memory adds nothing.
                collections.forEach { collection ->
                    collection.layers.forEach { layer ->
                        MyLayersCollectionLayerPair.getOrCreateMyLayersCollectionLayerPair(
                            collectionUniqueCode = collection.uniqueCode,
                            layer = layer,
                        )?.also {
                            it.save()
                            savedPairs.add(it)
                        }
                    }
                }
                // Only non-null pairs are collected. onFinished then gets them on the main thread
                // because of observeOn.
                emitter.onSuccess(savedPairs)
            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onSuccess = {
                    onFinished?.invoke(it)
                })
        }
    }

    fun getCollectionsToMaybeUpdate(): List<CollectionModel> {
        // Keyed by uniqueCode, so a collection found by both queries appears once, and the later
        // query's instance replaces the earlier one.
        val collectionCodesToCheck = hashMapOf<String, CollectionModel>()
        SQLite.select().from(MyLayersCollectionLayerPair::class.java).queryList().forEach { pair ->
            pair.collection?.also { collection ->
                collectionCodesToCheck[collection.uniqueCode] = collection
            }
        }
        // Both loaders run for every stored collection so that the flags tested below reflect the
        // database. A collection is kept if it is downloading layers, has loaded layers, is being
        // added, or has an updated time equal to the epoch.
        SQLite.select().from(CollectionModel::class.java).queryList().filter { collection ->
            collection.loadCollectionDownloadingLayers()
            collection.loadLayersFromDB()
            collection.isDownloadingLayers || collection.layersLoaded || collection.isAddingToMyLayers ||
                collection.getUpdated() == Date(0)
        }.forEach {
            collectionCodesToCheck[it.uniqueCode] = it
        }
        // The order comes from the hash map and is not defined.
        return collectionCodesToCheck.values.toList()
    }

    fun assertOnMainThread() {
        // A thread without a looper gets null here, which also fails the check.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw IllegalThreadStateException("must be on main thread to invoke")
        }
    }
}
