/*
 * Holds one collection as read from JSON through the Gson names below and stored through DBFlow,
 * and pulls its related rows from SQLite on request. Layers come in two kinds, plain layers and
 * layer groups, each linked to the collection by a join table keyed on uniqueCode;
 * loadLayersFromDB merges both kinds into the single layers list. Download state must be loaded
 * with loadCollectionDownloadingLayers before isDownloadingLayers or isAddingToMyLayers is read,
 * or those getters throw. The companion object saves and fetches rows, builds unsaved instances
 * from an offroad API response, and sets stored updated dates to the epoch.
 */
package com.galrotra.galrotra.layers.data

import com.google.gson.annotations.SerializedName
import com.galrotra.galrotra.layers.offroad.apiresponses.APILayerGroupResponse
import com.galrotra.galrotra.layers.offroad.apiresponses.APIOffroadCollectionResponse
import com.galrotra.galrotra.utils.constants.CollectionType
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.kotlinextensions.from
import com.raizlabs.android.dbflow.kotlinextensions.where
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.sql.language.Select
import java.util.Date

class CollectionModel : Comparable<CollectionModel> {

    /**
     * This stays null both before loading and when no row matches; downloadingLayersLoaded is what
     * tells those two cases apart.
     */
    private var downloadingLayers: CollectionDownloadingLayers? = null
    private var downloadingLayersLoaded: Boolean = false

    @SerializedName("icon")
    var iconUrl: String? = null
    @SerializedName("description")
    var description: String? = null
    @SerializedName("unique_code")
    var uniqueCode = ""
    /**
     * Return the collection type
     * @return collection type
     */
    @SerializedName("type")
    var type = CollectionType.STATE
    @SerializedName("name")
    var name: String? = null

    /**
     * List of the layers in this collection
     *
     * @return list of layers
     */
    @SerializedName("layers")
    var layers: MutableList<ILayer> = ArrayList()

    @SerializedName("created_at")
    private var created: Date? = null
    @SerializedName("updated_at")
    private var updated: Date? = null
    @SerializedName("updated_at_with_layers")
    var updatedWithLayers: Date? = null
        private set

    var isFavorite: Boolean = false
    /**
     * Computed once on first read, so a later change to type does not change this value.
     */
    val isState: Boolean by lazy { this.type == CollectionType.STATE }
    var layersLoaded = false
        private set
    /**
     * Queried once on first access and cached, including a null result when no row exists;
     * changing uniqueCode afterwards does not requery.
     */
    val info: CollectionInfo? by lazy {
        SQLite.select()
            .from(CollectionInfo::class)
            .where(CollectionInfo_Table.collection_uniqueCode.eq(uniqueCode))
            .querySingle()
    }

    /**
     * Load information about what layers are currently downloading
     */
    fun loadCollectionDownloadingLayers() {
        // Set even when the query finds no row, so the two getters below then return false rather
        // than throw.
        downloadingLayersLoaded = true
        downloadingLayers = SQLite.select()
            .from(CollectionDownloadingLayers::class)
            .where(CollectionDownloadingLayers_Table.collection_uniqueCode.eq(uniqueCode))
            .querySingle()
    }

    /**
     * Gets all the layers into a collections layer list
     */
    @Synchronized
    fun loadLayersFromDB(sort: Boolean = false) {
        val layers = ArrayList<ILayer>()
        // Sorted path: reads join rows from both join tables as SortableLayer, orders them
        // together by sortOrder, then loads each model with one query per entry.
        if (sort) {
            val sortableLayers = ArrayList<SortableLayer>()
            val straightLayers =
                SQLite.select()
                    .from(LayerCollectionJoin::class)
                    .where(LayerCollectionJoin_Table.collection_uniqueCode.eq(uniqueCode))
                    .queryCustomList(SortableLayer::class.java)
            sortableLayers.addAll(straightLayers)
            val groups = SQLite.select()
                .from(LayerGroupCollectionJoin::class)
                .where(LayerGroupCollectionJoin_Table.collection_uniqueCode.eq(uniqueCode))
                .queryCustomList(SortableLayer::class.java)
            sortableLayers.addAll(groups)
            // Layers and groups are interleaved here; a group joined with sortOrder 1 comes before
            // a layer joined with sortOrder 2, and the sort is stable, so ties keep plain layers
            // ahead of groups.
            sortableLayers.sort()
            for (sortable in sortableLayers) {
                var layer: ILayer? = null
                // layerId is checked first, so an entry carrying both an id and a code is looked
                // up as a LayerModel.
                if (sortable.layerId != null) {
                    layer = SQLite.select()
                        .from(LayerModel::class)
                        .where(LayerModel_Table.layerId.eq(sortable.layerId))
                        .querySingle()
                } else if (sortable.uniqueCode != null) {
                    layer = SQLite.select()
                        .from(LayerGroupModel::class)
                        .where(LayerGroupModel_Table.uniqueCode.eq(sortable.uniqueCode))
                        .querySingle()
                }
                // A join entry whose model row is missing is skipped without error.
                layer?.let { layers.add(it) }
            }
        } else {
            // Unsorted path: all plain layers, then all groups, each in the order the database
            // returns them.
            val unsorted = Select()
                .from(LayerModel::class.java)
                .innerJoin(LayerCollectionJoin::class.java)
                .on(LayerModel_Table.layerId.eq(LayerCollectionJoin_Table.layer_layerId))
                .where(LayerCollectionJoin_Table.collection_uniqueCode.eq(uniqueCode))
                .queryList()
            layers.addAll(unsorted)
            val groups = Select()
                .from(LayerGroupModel::class.java)
                .innerJoin(LayerGroupCollectionJoin::class.java)
                .on(LayerGroupModel_Table.uniqueCode.eq(LayerGroupCollectionJoin_Table.layerGroup_uniqueCode))
                .where(LayerGroupCollectionJoin_Table.collection_uniqueCode.eq(uniqueCode))
                .queryList()
            layers.addAll(groups)
        }
        // When nothing is found, the existing layers list (for example one filled from the API) is
        // kept and layersLoaded is left unchanged.
        if (layers.size != 0) {
            for (layer in layers) {
                // Stamps every loaded layer with this collection's code before it replaces the
                // list.
                layer.collectionUniqueCode = uniqueCode
            }
            this.layers.clear()
            this.layers.addAll(layers)
            layersLoaded = true
        }
    }

    fun setCreated(newDate: Date?) {
        this.created = newDate
    }

    /**
     * A missing date reads as the epoch, Date(0), so it compares as earlier than any real date.
     */
    fun getCreated(): Date {
        if (created == null)
            return Date(0L)
        return created as Date
    }

    fun setUpdated(newDate: Date?) {
        this.updated = newDate
    }

    fun getUpdated(): Date {
        if (updated == null)
            return Date(0L)
        return updated as Date
    }

    /**
     * Throws IllegalAccessException until loadCollectionDownloadingLayers has run; false when no
     * download row exists.
     */
    val isDownloadingLayers: Boolean
        get() {
            if (!downloadingLayersLoaded) {
                throw IllegalAccessException("loadCollectionDownloadingLayers must be called before this access")
            }
            return downloadingLayers != null && downloadingLayers!!.isActivelyDownloading
        }

    val isAddingToMyLayers: Boolean
        get() {
            if (!downloadingLayersLoaded) {
                throw IllegalAccessException("loadCollectionDownloadingLayers must be called before this access")
            }
            return downloadingLayers != null && downloadingLayers!!.isAddToMyLayers
        }

    /**
     * Queries the join table on every call and does not read the in-memory layers list, so it
     * reflects stored rows only.
     */
    fun getLayerIds(): List<Int?> {
        val layers = Select()
            .from(LayerModel::class.java)
            .innerJoin(LayerCollectionJoin::class.java)
            .on(LayerModel_Table.layerId.eq(LayerCollectionJoin_Table.layer_layerId))
            .where(LayerCollectionJoin_Table.collection_uniqueCode.eq(uniqueCode))
            .queryList()
        val layerIds = ArrayList<Int?>()
        for (layer in layers) {
            val layerId = layer.layerId
            layerIds.add(layerId)
        }
        return layerIds
    }

    fun getLayerGroupUniqueCodes(): List<String?> {
        val groups = Select()
            .from(LayerGroupModel::class.java)
            .innerJoin(LayerGroupCollectionJoin::class.java)
            .on(LayerGroupModel_Table.uniqueCode.eq(LayerGroupCollectionJoin_Table.layerGroup_uniqueCode))
            .where(LayerGroupCollectionJoin_Table.collection_uniqueCode.eq(uniqueCode))
            .queryList()
        val layerGroupCodes = ArrayList<String?>()
        for (group in groups) {
            layerGroupCodes.add(group.uniqueCode)
        }
        return layerGroupCodes
    }

    /**
     * Orders by name with null first: null vs "A" gives -1, null vs null gives 0, and "A" vs null
     * compares "A" with "" and gives a positive result.
     */
    override fun compareTo(other: CollectionModel): Int {
        return if (name != null) {
            name!!.compareTo(other.name ?: "")
        } else if (other.name == null) 0 else -1
    }

    companion object {
        /**
         * Writes through the DBFlow model adapter on the writable database for this table.
         */
        fun saveCollectionModel(collectionModel: CollectionModel) {
            FlowManager.getModelAdapter(CollectionModel::class.java)
                .save(collectionModel, FlowManager.getWritableDatabaseForTable(CollectionModel::class.java))
        }

        @Deprecated("use reset updated dates for the entier collection model")
        fun resetAllUpdatedDates() {
            // No where clause, so every collection row gets the epoch as its updated date.
            SQLite.update(CollectionModel::class.java)
                .set(CollectionModel_Table.updated.eq(Date(0)))
                .execute()
        }

        fun fetchCollection(uniqueCode: String?): CollectionModel? {
            return SQLite.select().from(CollectionModel::class.java).where(CollectionModel_Table.uniqueCode.eq(uniqueCode)).querySingle()
        }

        /**
         * Limited to rows whose uniqueCode is in the given list.
         */
        fun resetUpdatedDates(uniqueCodes: List<String>) {
            SQLite.update(CollectionModel::class.java)
                .set(CollectionModel_Table.updated.eq(Date(0)))
                .where(CollectionModel_Table.uniqueCode.`in`(uniqueCodes))
                .execute()
        }

        /**
         * Builds an unsaved model; every API layer entry becomes a LayerGroupModel, so layers
         * holds only groups here, updatedWithLayers stays null and layersLoaded stays false.
         */
        fun fromOffroadApiResponse(apiOffroadCollectionResponse: APIOffroadCollectionResponse): CollectionModel {
            val collectionModel = CollectionModel()
            collectionModel.uniqueCode = apiOffroadCollectionResponse.uniqueCode
            collectionModel.type = apiOffroadCollectionResponse.type
            collectionModel.name = apiOffroadCollectionResponse.name
            collectionModel.iconUrl = apiOffroadCollectionResponse.iconUrl
            collectionModel.description = apiOffroadCollectionResponse.description
            val layerGroups: List<APILayerGroupResponse> = apiOffroadCollectionResponse.layers
            val layerGroupModels: MutableList<ILayer> = ArrayList()
            for (layerGroup in layerGroups) {
                layerGroupModels.add(LayerGroupModel.fromApiResponse(layerGroup))
            }
            collectionModel.layers = layerGroupModels
            collectionModel.setCreated(apiOffroadCollectionResponse.created)
            collectionModel.setUpdated(apiOffroadCollectionResponse.updated)
            return collectionModel
        }
    }

    /**
     * A layer id or layer group code with its sort order, ordered by sort order
     */
    data class SortableLayer(
        var layerId: Int? = -1,
        var uniqueCode: String? = null,
        var sortOrder: Int = -1) : Comparable<SortableLayer> {
        /**
         * Only sortOrder is compared; layerId and uniqueCode do not break ties.
         */
        override fun compareTo(other: SortableLayer): Int {
            return sortOrder.compareTo(other.sortOrder)
        }
    }
}
