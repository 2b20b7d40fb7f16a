/*
 * Loads layer collections from the DBFlow database on an IO thread and delivers them on the main
 * thread. The full collection list goes to layerLibrary, and "my layers" collection-layer pairs go
 * to drawablePairs from the delegated LayerContainerObserver. Construction loads the library at
 * once, and update reloads both lists. Each load disposes the previous subscription of the same
 * kind, so an earlier, slower query cannot overwrite a newer result.
 */
package com.galrotra.galrotra.layers.data

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.galrotra.common.livedata.setOrPost
import com.galrotra.galrotra.layers.layercontainer.LayerContainerObserver
import com.galrotra.galrotra.layers.layercontainer.LayerContainerObserverImpl
import com.galrotra.galrotra.layers.layercontainer.LayerContainerUpdater
import com.galrotra.galrotra.utils.handleVerticalSpecificBehavior
import com.raizlabs.android.dbflow.kotlinextensions.from
import com.raizlabs.android.dbflow.sql.language.SQLite
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class MyLayersLayerLibraryViewModel : ViewModel(), LayerContainerUpdater,
    LayerContainerObserver by LayerContainerObserverImpl() {

    val layerLibrary = MutableLiveData<List<CollectionModel>>()

    /**
     * The other three branches throw, so creating this view model outside that vertical fails
     * while it is being constructed.
     */
    init {
        // Only the first (Hunt) vertical may use this view model
        handleVerticalSpecificBehavior(
            {
                loadLayerLibrary()
            },
            {
                throw IllegalStateException("MyLayersLayerLibraryViewModel should only be used for Hunt")
            },
            {
                throw IllegalStateException("MyLayersLayerLibraryViewModel should only be used for Hunt")
            },
            {
                throw IllegalStateException("MyLayersLayerLibraryViewModel should only be used for Hunt")
            }
        )
    }

    private var loadMyLayersDisposable: Disposable? = null
    private var loadLayerLibraryDisposable: Disposable? = null

    /**
     * Pairs without a collection are dropped, and each remaining collection loads its layers from
     * the database only if layersLoaded is false. This all runs on the IO thread, before the list
     * reaches the main thread.
     */
    fun loadMyLayers() {
        val observable: Single<List<MyLayersCollectionLayerPair>> =
            Single.create { emitter ->
                val list = SQLite.select().from(MyLayersCollectionLayerPair::class).queryList()
                    .filter { it.collection != null }
                list.forEach {
                    it.collection?.apply {
                        if (!this.layersLoaded) {
                            this.loadLayersFromDB()
                        }
                    }
                }
                emitter.onSuccess(list.toList())
            }

        loadMyLayersDisposable?.dispose()
        loadMyLayersDisposable =
            observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onSuccess = { drawablePairs.value = it }
                )
    }

    fun loadLayerLibrary() {
        val observable: Single<List<CollectionModel>> = Single.create {
            it.onSuccess(SQLite.select().from(CollectionModel::class).queryList())
        }

        loadLayerLibraryDisposable?.dispose()
        loadLayerLibraryDisposable =
            observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = {
                    layerLibrary.setOrPost(it)
                }
            )
    }

    /**
     * As a LayerContainerUpdater, this refreshes both lists, and each refresh cancels its own
     * earlier load.
     */
    override fun update() {
        Timber.w("with great power comes great responsibility")
        loadMyLayers()
        loadLayerLibrary()
    }
}
