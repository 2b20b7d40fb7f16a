/*
 * Publishes a list of region collections as a state flow, first reading rows of type STATE from
 * the local database and, only when no usable rows exist, fetching metadata from the network. The
 * network result is saved in an async database transaction, and the flow is updated once that
 * transaction ends. Every failure path ends by publishing the built-in default list as a Success,
 * so collectors only ever see Loading or Success from this class. Construction starts the load at
 * once, and loadStateCollections can be called again to refresh.
 */
package com.galrotra.galrotra.purchase.data.repository

import com.galrotra.common.result.Loading
import com.galrotra.common.result.ONXResult
import com.galrotra.common.result.Success
import com.galrotra.common.utils.CoroutineUtils
import com.galrotra.galrotra.layers.data.CollectionModel
import com.galrotra.galrotra.layers.data.CollectionModel_Table
import com.galrotra.galrotra.retrofit.XgpsAPIV2
import com.galrotra.galrotra.utils.constants.CollectionType
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.kotlinextensions.from
import com.raizlabs.android.dbflow.sql.language.SQLite
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * The scope runs the database query, while ioDispatcher is used only for the network fallback.
 */
class DefaultRegionCollectionRepository(
    private val xgpsV2: XgpsAPIV2,
    private val scope: CoroutineScope,
    private val ioDispatcher: CoroutineDispatcher,
) : RegionCollectionRepository {
    /**
     * Seeded with the default list, but the init block replaces it with Loading right away, so a
     * new collector sees either Loading or a later Success.
     */
    private val _regionCollectionModels: MutableStateFlow<ONXResult<List<CollectionModel>>> =
        MutableStateFlow(Success(defaultRegionCollectionList()))

    override val regionCollectionModels: StateFlow<ONXResult<List<CollectionModel>>> =
        _regionCollectionModels.asStateFlow()

    /**
     * Runs the first load during construction, so the scope must already be usable when this class
     * is built.
     */
    init {
        loadStateCollections()
    }

    override fun loadStateCollections() {
        // Loading is set synchronously, and the real result arrives later from the coroutine
        // launched in getCollectionsData.
        _regionCollectionModels.update { Loading() }
        getCollectionsData()
    }

    fun getCollectionsData() {
        // Runs on the scope's own dispatcher, so the database query below is not moved onto
        // ioDispatcher.
        scope.launch {
            // Passing true to orderBy sorts by name in ascending order.
            val collectionModels = SQLite.select()
                .from(CollectionModel::class)
                .where(CollectionModel_Table.type.eq(CollectionType.STATE))
                .orderBy(CollectionModel_Table.name, true)
                .queryList()

            // Rows with a null or empty name are dropped. For example, 3 stored rows that all have
            // blank names give an empty list, and this triggers the network fetch.
            val filteredCollectionModels = collectionModels.filter {
                !it.name.isNullOrEmpty()
            }

            if (filteredCollectionModels.isNotEmpty()) {
                _regionCollectionModels.emit(Success(filteredCollectionModels))
            } else {
                // The returned Result is not used here, because the flow has already been updated
                // inside the call.
                getAllCollectionsMeta()
            }
        }
    }

    /**
     * Switches to ioDispatcher for the network call. Catching Throwable makes failures of both the
     * request and the save setup end up as a failed Result.
     */
    private suspend fun getAllCollectionsMeta(): Result<Unit> = withContext(ioDispatcher) {
        try {
            // Shows Loading again during the remote fetch.
            _regionCollectionModels.update { Loading() }

            // The response is saved and published as returned, without the STATE type filter or
            // the blank-name filter used on the database path.
            val collectionModels = xgpsV2.getAllCollectionsMetaData()
            // Only queues the transaction and returns, so success here means the request worked
            // and the save was started, not that rows were written.
            saveToDatabaseAndEmit(collectionModels)
            Result.success(Unit)
        } catch (e: Throwable) {
            // Cancellation must propagate; other failures become a failed Result
            CoroutineUtils.rethrowIfCancelled(e)
            Timber.e(e)
            Result.failure(e)
        }.onFailure {
            Timber.e(it, "region collections metadata call failed")

            // Falls back to the defaults instead of an error state, so the UI always has a list to
            // show.
            _regionCollectionModels.update {
                Success(defaultRegionCollectionList())
            }
        }
    }

    /**
     * Saves each model in one transaction on the database named MainDatabase. With DBFlow, save
     * inserts a new row or updates an existing one.
     */
    fun saveToDatabaseAndEmit(models: List<CollectionModel>) {
        FlowManager.getDatabase("MainDatabase")
            .beginTransactionAsync { _ ->
                for (model in models) {
                    FlowManager.getModelAdapter(CollectionModel::class.java).save(
                        model,
                        FlowManager.getWritableDatabaseForTable(
                            CollectionModel::class.java,
                        ),
                    )
                }
            }
            .success {
                // Runs only after all models are saved, so the flow reflects what has been stored.
                _regionCollectionModels.update {
                    Success(models)
                }
            }
            .error { _, _ ->
                _regionCollectionModels.update {
                    Success(defaultRegionCollectionList())
                }
            }.execute()
    }

    /**
     * Builds a new list of 51 entries on each call: 50 states plus Canada, with lowercase codes.
     * Because the objects are new each time, changes to one copy never reach another. The type
     * field is not set on these entries.
     */
    fun defaultRegionCollectionList() = listOf(
        CollectionModel().apply { this.uniqueCode = "al"; this.name = "Alabama" },
        CollectionModel().apply { this.uniqueCode = "ak"; this.name = "Alaska"},
        CollectionModel().apply { this.uniqueCode = "az"; this.name = "Arizona"},
        CollectionModel().apply { this.uniqueCode = "ar"; this.name = "Arkansas"},
        CollectionModel().apply { this.uniqueCode = "ca"; this.name = "California"},
        CollectionModel().apply { this.uniqueCode = "co"; this.name = "Colorado"},
        CollectionModel().apply { this.uniqueCode = "ct"; this.name = "Connecticut"},
        CollectionModel().apply { this.uniqueCode = "de"; this.name = "Delaware"},
        CollectionModel().apply { this.uniqueCode = "fl"; this.name = "Florida"},
        CollectionModel().apply { this.uniqueCode = "ga"; this.name = "Georgia"},
        CollectionModel().apply { this.uniqueCode = "hi"; this.name = "Hawaii"},
        CollectionModel().apply { this.uniqueCode = "id"; this.name = "Idaho"},
        CollectionModel().apply { this.uniqueCode = "il"; this.name = "Illinois"},
        CollectionModel().apply { this.uniqueCode = "in"; this.name = "Indiana"},
        CollectionModel().apply { this.uniqueCode = "ia"; this.name = "Iowa"},
        CollectionModel().apply { this.uniqueCode = "ks"; this.name = "Kansas"},
        CollectionModel().apply { this.uniqueCode = "ky"; this.name = "Kentucky"},
        CollectionModel().apply { this.uniqueCode = "la"; this.name = "Louisiana"},
        CollectionModel().apply { this.uniqueCode = "me"; this.name = "Maine"},
        CollectionModel().apply { this.uniqueCode = "md"; this.name = "Maryland"},
        CollectionModel().apply { this.uniqueCode = "ma"; this.name = "Massachusetts"},
        CollectionModel().apply { this.uniqueCode = "mi"; this.name = "Michigan"},
        CollectionModel().apply { this.uniqueCode = "mn"; this.name = "Minnesota"},
        CollectionModel().apply { this.uniqueCode = "ms"; this.name = "Mississippi"},
        CollectionModel().apply { this.uniqueCode = "mo"; this.name = "Missouri"},
        CollectionModel().apply { this.uniqueCode = "mt"; this.name = "Montana"},
        CollectionModel().apply { this.uniqueCode = "ne"; this.name = "Nebraska"},
        CollectionModel().apply { this.uniqueCode = "nv"; this.name = "Nevada"},
        CollectionModel().apply { this.uniqueCode = "nh"; this.name = "New Hampshire"},
        CollectionModel().apply { this.uniqueCode = "nj"; this.name = "New Jersey"},
        CollectionModel().apply { this.uniqueCode = "nm"; this.name = "New Mexico"},
        CollectionModel().apply { this.uniqueCode = "ny"; this.name = "New York"},
        CollectionModel().apply { this.uniqueCode = "nc"; this.name = "North Carolina"},
        CollectionModel().apply { this.uniqueCode = "nd"; this.name = "North Dakota"},
        CollectionModel().apply { this.uniqueCode = "oh"; this.name = "Ohio"},
        CollectionModel().apply { this.uniqueCode = "ok"; this.name = "Oklahoma"},
        CollectionModel().apply { this.uniqueCode = "or"; this.name = "Oregon"},
        CollectionModel().apply { this.uniqueCode = "pa"; this.name = "Pennsylvania"},
        CollectionModel().apply { this.uniqueCode = "ri"; this.name = "Rhode Island"},
        CollectionModel().apply { this.uniqueCode = "sc"; this.name = "South Carolina"},
        CollectionModel().apply { this.uniqueCode = "sd"; this.name = "South Dakota"},
        CollectionModel().apply { this.uniqueCode = "tn"; this.name = "Tennessee"},
        CollectionModel().apply { this.uniqueCode = "tx"; this.name = "Texas"},
        CollectionModel().apply { this.uniqueCode = "ut"; this.name = "Utah"},
        CollectionModel().apply { this.uniqueCode = "vt"; this.name = "Vermont"},
        CollectionModel().apply { this.uniqueCode = "va"; this.name = "Virginia"},
        CollectionModel().apply { this.uniqueCode = "wa"; this.name = "Washington"},
        CollectionModel().apply { this.uniqueCode = "wv"; this.name = "West Virginia"},
        CollectionModel().apply { this.uniqueCode = "wi"; this.name = "Wisconsin"},
        CollectionModel().apply { this.uniqueCode = "wy"; this.name = "Wyoming"},
        CollectionModel().apply { this.uniqueCode = "can"; this.name = "Canada"},
    )
}
