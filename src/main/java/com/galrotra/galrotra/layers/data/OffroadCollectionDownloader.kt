/*
 * Fetches the offroad collection from the API, converts it to a CollectionModel and compares it
 * with the previously saved one to build a DownloadOffroadCollectionResult listing which
 * group-collection and group-layer joins to add or delete. The caller gets that result, or null on
 * a request error, and then hands it to saveOffroadCollectionResult. That method writes the
 * collection, groups, layers and join changes in one asynchronous database transaction and reports
 * success as a Boolean. Three builders cover a first install, an unchanged collection and an
 * updated one.
 */
package com.galrotra.galrotra.layers.data

import com.galrotra.data.purchase.domain.model.Subscription
import com.galrotra.galrotra.MainDatabase
import com.galrotra.galrotra.retrofit.XgpsAPIV2
import com.raizlabs.android.dbflow.config.FlowManager
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

object OffroadCollectionDownloader {
    fun downloadOffroadCollection(
        xgpsAPIV2: XgpsAPIV2,
        old: CollectionModel?,
        onFinished: (DownloadOffroadCollectionResult?) -> Unit,
    ) {
        // Both subscribing and observing happen on the IO scheduler, so onFinished runs on a
        // background thread, not the main thread.
        xgpsAPIV2.getOffroadCollection().subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribeBy(
            onError = {
                Timber.e(it)
                onFinished(null)
            },
            onSuccess = {
                val new = CollectionModel.fromOffroadApiResponse(it)
                when {
                    old == null -> onFinished(getResultForNewInstall(new))
                    // An old save whose updated value is null always falls through to the full
                    // diff, even when the new one is also null.
                    old.updated != null && old.updated == new.updated -> onFinished(getResultForExistingSaveThatWasNotUpdated(new))
                    else -> onFinished(getResultForExistingSaveThatWasUpdated(new, old))
                }
            },
        )
    }

    fun saveOffroadCollectionResult(
        downloadOffroadCollectionResult: DownloadOffroadCollectionResult,
        subscription: Subscription?,
        onFinished: (Boolean) -> Unit,
    ) {
        // All writes share one transaction, and onFinished(true) is called only after it succeeds;
        // any thrown error reports false instead.
        FlowManager.getDatabase(MainDatabase::class.java).beginTransactionAsync { _ ->
            CollectionModel.saveCollectionModel(downloadOffroadCollectionResult.offroadCollection)
            // International groups are saved together with the regular group whose unique code they contain
            val (internationalGroups, regularGroups) = downloadOffroadCollectionResult.layerGroups.partition {
                it.uniqueCode.startsWith("international_")
            }
            // Each regular group is saved and paired before its international counterpart, so the
            // parent pair's isOn state is known when the child pair is set.
            regularGroups.forEach { parentGroup ->
                LayerGroupModel.saveLayerGroupModel(parentGroup)
                val parentPair = MyLayersCollectionLayerPair.getOrCreateMyLayersCollectionLayerPair(
                    collectionUniqueCode = downloadOffroadCollectionResult.offroadCollection.uniqueCode,
                    layerGroup = parentGroup,
                )
                parentPair?.let { MyLayersCollectionLayerPair.saveMyLayersCollectionLayerPair(it) }
                // Only the first international group whose code contains the parent's code is
                // saved; international groups matching no regular group are not saved by this
                // method.
                internationalGroups.firstOrNull { it.uniqueCode.contains(parentGroup.uniqueCode) }?.let { childGroup ->
                    LayerGroupModel.saveLayerGroupModel(childGroup)
                    val childLayerGroup = MyLayersCollectionLayerPair.getOrCreateMyLayersCollectionLayerPair(
                        collectionUniqueCode = downloadOffroadCollectionResult.offroadCollection.uniqueCode,
                        layerGroup = childGroup,
                    )
                    childLayerGroup?.let { pair ->
                        pair.isOn = parentPair?.isOn == true && subscription?.isUserAccessUnrestricted == true
                        MyLayersCollectionLayerPair.saveMyLayersCollectionLayerPair(pair)
                    }
                }
            }
            downloadOffroadCollectionResult.layers.forEach {
                LayerModel.saveLayerModel(it)
            }
            // Deletions run before additions, so a join that appears in both lists ends up saved.
            downloadOffroadCollectionResult.layerGroupCollectionJoinsToDelete.forEach {
                // The user's pair for the same collection and group is removed along with the
                // join.
                MyLayersCollectionLayerPair.deleteMyLayersCollectionLayerPair(it.collection?.uniqueCode.orEmpty(), null, it.layerGroup?.uniqueCode.orEmpty())
                LayerGroupCollectionJoin.deleteLayerGroupCollectionJoin(it)
            }
            downloadOffroadCollectionResult.layerGroupCollectionJoinsToAdd.forEach {
                LayerGroupCollectionJoin.saveLayerGroupCollectionJoin(it)
            }
            downloadOffroadCollectionResult.layerGroupLayerJoinsToDelete.forEach {
                LayerGroupLayerJoin.deleteLayerGroupLayerJoin(it)
            }
            downloadOffroadCollectionResult.layerGroupLayerJoinsToAdd.forEach {
                LayerGroupLayerJoin.saveLayerGroupLayerJoin(it)
            }
        }.success {
            onFinished(true)
        }.error { _, error ->
            Timber.e(error)
            onFinished(false)
        }.execute()
    }

    /**
     * On a first install every group gets a collection join carrying its list index, and every
     * group-layer pair gets a join; entries that are not LayerGroupModel are skipped. Groups A
     * with two layers and B with one give collection joins at 0 and 1 and three layer joins.
     */
    fun getResultForNewInstall(new: CollectionModel) = DownloadOffroadCollectionResult(
        offroadCollection = new,
        layerGroupCollectionJoinsToAdd = new.layers.filterIsInstance<LayerGroupModel>()
            .mapIndexed { index: Int, it: LayerGroupModel -> LayerGroupCollectionJoin(new, it, index) },
        layerGroupCollectionJoinsToDelete = emptyList(),
        layerGroupLayerJoinsToAdd = new.layers.filterIsInstance<LayerGroupModel>()
            .flatMap { layerGroup -> layerGroup.layers.map { LayerGroupLayerJoin(layerGroup, it) } },
        layerGroupLayerJoinsToDelete = emptyList(),
    )

    /**
     * Additions are rebuilt for every new group and layer, while deletions cover only entries
     * absent from the new collection.
     */
    fun getResultForExistingSaveThatWasUpdated(new: CollectionModel, old: CollectionModel): DownloadOffroadCollectionResult {
        val oldLayerGroups = old.layers.filterIsInstance<LayerGroupModel>()
        val oldLayerGroupLayerJoins = oldLayerGroups.flatMap { layerGroup -> layerGroup.layers.map { LayerGroupLayerJoin(layerGroup, it) } }

        val newLayerGroups = new.layers.filterIsInstance<LayerGroupModel>()
        val newLayerGroupCollectionJoins = newLayerGroups.mapIndexed { index: Int, it: LayerGroupModel -> LayerGroupCollectionJoin(new, it, index) }
        val newLayerGroupLayerJoins = newLayerGroups.flatMap { layerGroup -> layerGroup.layers.map { LayerGroupLayerJoin(layerGroup, it) } }

        // Groups are matched by uniqueCode, and their delete joins are built against the old
        // collection without an index.
        val removedLayerGroups = oldLayerGroups.filter { old -> newLayerGroups.none { it.uniqueCode == old.uniqueCode } }
        val layerGroupCollectionJoinsToDelete = removedLayerGroups.map { LayerGroupCollectionJoin(old, it) }

        // A pair is dropped when no new join has the same group code and layer id; old A with
        // layers 1 and 2 against new A with layer 1 deletes only A-2.
        val removedGroupLayers = oldLayerGroupLayerJoins.filter { old ->
            newLayerGroupLayerJoins.none { it.group?.uniqueCode == old.group?.uniqueCode && it.layer?.layerId == old.layer?.layerId }
        }
        val layerGroupLayerJoinsToDelete = removedGroupLayers

        return DownloadOffroadCollectionResult(
            offroadCollection = new,
            layerGroupCollectionJoinsToAdd = newLayerGroupCollectionJoins,
            layerGroupCollectionJoinsToDelete = layerGroupCollectionJoinsToDelete,
            layerGroupLayerJoinsToAdd = newLayerGroupLayerJoins,
            layerGroupLayerJoinsToDelete = layerGroupLayerJoinsToDelete,
        )
    }

    /**
     * Nothing changed, so no joins are touched, but the new collection is still carried and
     * re-saved.
     */
    fun getResultForExistingSaveThatWasNotUpdated(new: CollectionModel): DownloadOffroadCollectionResult {
        return DownloadOffroadCollectionResult(
            offroadCollection = new,
            layerGroupCollectionJoinsToAdd = emptyList(),
            layerGroupCollectionJoinsToDelete = emptyList(),
            layerGroupLayerJoinsToAdd = emptyList(),
            layerGroupLayerJoinsToDelete = emptyList(),
        )
    }
}
