/*
 * Models a layer group as a DBFlow table row that is filled either by Gson from JSON or by
 * fromApiResponse, and is stored together with its layers through LayerGroupLayerJoin and
 * LayerGroupCollectionJoin rows. Many getters treat a null, negative, UNKNOWN or blank value as
 * unset and fall back to the group's layers, most of them to layers[0] only. The layers getter
 * loads from the database when its list is empty, so reading any of these fallback properties can
 * run a query. doPostDownloadSave writes the group, links it to a collection, drops stale layer
 * links and then saves each incoming layer with a new link.
 */
package com.galrotra.galrotra.layers.data

import com.google.gson.annotations.SerializedName
import com.galrotra.common.map.LayerType
import com.galrotra.common.utils.isNotNullNorBlank
import com.galrotra.map.utils.LayerGroupType
import com.galrotra.galrotra.layers.offroad.apiresponses.APILayerGroupResponse
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.kotlinextensions.from
import com.raizlabs.android.dbflow.sql.language.SQLite

@Table(database = OnxDatabase::class)
class LayerGroupModel : ILayer {

    /**
     * uniqueCode is the primary key, and every join query in this class filters on it.
     */
    @PrimaryKey
    @SerializedName("unique_code")
    var uniqueCode: String = ""

    @SerializedName("has_access")
    override var isHasAccess: Boolean? = null
        get() {
            // Null means not yet known: access is then true if at least one layer has isHasAccess
            // == true, and the result is cached.
            if (field == null) {
                field = layers.any { it.isHasAccess == true }
            }
            return field
        }

    @SerializedName("thumbnail_url")
    override var thumbnailUrl: String? = null

    var thumbnailUrlSet: Set<String> = setOf()


    @SerializedName("name")
    override var name: String? = null


    @SerializedName("description")
    override var description: String? = null

    override var isSelectedFromBeforeLayerLibrary = false

    @SerializedName("show_by_default")
    override var isShowByDefault = isSelectedFromBeforeLayerLibrary


    /**
     * If layerGroup doesn't set transparency, then get it from its layers
     */
    @SerializedName("transparency")
    override var defaultTransparency = -1.0
        get() {
            // A negative value means unset. For example, a group at -1.0 whose layers[0] is at 0.7
            // returns 0.7 and keeps it. If layers[0] is also negative, the lookup repeats on the
            // next read.
            if (field < 0 && layers.isNotEmpty()) {
                field = layers[0].defaultTransparency
            }
            return field
        }

    /**
     * The same negative-means-unset rule applies to the min/max transparency and scale, and only
     * layers[0] is consulted.
     */
    var minTransparency = -1.0
        get() {
            if (field < 0 && layers.isNotEmpty()) {
                field = layers[0].minTransparency
            }
            return field
        }


    var maxTransparency = -1.0
        get() {
            if (field < 0 && layers.isNotEmpty()) {
                field = layers[0].maxTransparency
            }
            return field
        }

    var minScale = -1.0
        get() {
            if (field < 0 && layers.isNotEmpty()) {
                field = layers[0].minScale
            }
            return field
        }


    var maxScale = -1.0
        get() {
            if (field < 0 && layers.isNotEmpty()) {
                field = layers[0].maxScale
            }
            return field
        }

    var layerType: LayerType = LayerType.UNKNOWN
        get() {
            if (field == LayerType.UNKNOWN) {
                // An empty group reports DYNAMIC without caching it, so a later read can still
                // pick up the first layer's type once layers exist.
                if (layers.isEmpty()) return LayerType.DYNAMIC
                field = layers[0].layerType
            }
            return field
        }

    var username: String? = null
        get() {
            // For username and password, null means unset, and the value is copied from the first
            // layer.
            if (field == null && layers.isNotEmpty()) {
                field = layers[0].username
            }
            return field
        }


    var password: String? = null
        get() {
            if (field == null && layers.isNotEmpty()) {
                field = layers[0].password
            }
            return field
        }

    @SerializedName("layers")
    var layers: List<LayerModel> = listOf()
        get() {
            // An empty list counts as not loaded, so a group with no layers queries the database
            // again on every read.
            if (field.isEmpty()) {
                field = loadLayersFromDB()
            }
            return field
        }

    @SerializedName("type")
    var layerGroupType: LayerGroupType = LayerGroupType.SHOW_ALL

    var selectedLayers: MutableSet<Int>? = null

    @SerializedName("preview_url")
    override var previewUrl: String? = null
        get() {

            // A blank value also counts as unset. The value comes from the first layer with a
            // non-blank previewUrl and stays null if there is none.
            if (field.isNullOrBlank()) {
                field = layers.firstOrNull { it.previewUrl.isNotNullNorBlank() }?.previewUrl
            }
            return field
        }

    /**
     * This is evaluated once, on first read, so changing layerGroupType afterwards does not change
     * it.
     */
    val isShowOneType by lazy {
        layerGroupType == LayerGroupType.SHOW_ONE
    }

    var isUserControllable: Boolean = true

    override var collectionUniqueCode: String? = null


    fun doPostDownloadSave(collection: CollectionModel, sortOrder: Int) {
        val isSaved = FlowManager.getModelAdapter(LayerGroupModel::class.java).save(this)
        // If the group row fails to save, no join rows or layers are written.
        if (isSaved) {
            FlowManager.getModelAdapter(LayerGroupCollectionJoin::class.java).save(
                LayerGroupCollectionJoin(collection, this, sortOrder)
            )

            // Remove layers from the layer group that are no longer valid
            val incomingLayerIds = layers.map { it.layerId }
            // Only join rows whose layer resolves are counted, because links with a null layer are
            // dropped by mapNotNull.
            val currentLayerIds = (SQLite.select().from(LayerGroupLayerJoin::class)
                .where(LayerGroupLayerJoin_Table.group_uniqueCode.eq(uniqueCode))
                .queryList().mapNotNull { it.layer?.layerId })

            // For example, stored links [1, 2, 3] with incoming [2, 3, 4] remove only the link to
            // 1. The LayerModel rows themselves stay in the database.
            val layerIdsToRemove = currentLayerIds.filter { !incomingLayerIds.contains(it) }

            SQLite.delete().from(LayerGroupLayerJoin::class.java)
                .where(
                    LayerGroupLayerJoin_Table.layer_layerId.`in`(layerIdsToRemove),
                    LayerGroupLayerJoin_Table.group_uniqueCode.eq(uniqueCode),
                ).execute()

            for (layer in layers) {

                val existingLayer = LayerModel.getLayerForId(layer.layerId)
                if (existingLayer != null) {
                    existingLayer.visibleServiceIDs = layer.visibleServiceIDs
                }

                // A group-layer link is saved only when its layer row saved.
                val isLayerAdded = FlowManager.getModelAdapter(LayerModel::class.java).save(layer)
                if (isLayerAdded) {
                    FlowManager.getModelAdapter(LayerGroupLayerJoin::class.java).save(LayerGroupLayerJoin(this, layer))
                }
            }
        }
    }

    /**
     * Layers are fetched by joining on layerId through the join table, restricted to this group's
     * uniqueCode.
     */
    fun loadLayersFromDB(): List<LayerModel> =
        (SQLite.select().from(LayerModel::class.java).innerJoin(LayerGroupLayerJoin::class.java)
            .on(
                LayerModel_Table.layerId.eq(
                    LayerGroupLayerJoin_Table.layer_layerId,
                ),
            )
            .where(LayerGroupLayerJoin_Table.group_uniqueCode.eq(uniqueCode))
            .queryList()
            .also {
                // As a side effect, this overwrites isHasAccess, including any value that came
                // from JSON.
                isHasAccess = it.any { layer -> layer.isHasAccess == true }
            })


    companion object {

        fun fromApiResponse(apiLayerGroupResponse: APILayerGroupResponse) = LayerGroupModel().apply {
            uniqueCode = apiLayerGroupResponse.uniqueCode
            thumbnailUrl = apiLayerGroupResponse.thumbnailUrl
            thumbnailUrlSet = apiLayerGroupResponse.thumbnailUrlList.toSet()
            name = apiLayerGroupResponse.name
            description = apiLayerGroupResponse.description
            isShowByDefault = apiLayerGroupResponse.isShowByDefault
            defaultTransparency = apiLayerGroupResponse.defaultTransparency
            layers = apiLayerGroupResponse.layers.map {
                LayerModel.fromApiResponse(it)
            }
            layerGroupType = apiLayerGroupResponse.layerGroupType
            // Layers are assigned before this line so that access is derived from the mapped
            // layers. If the response has no layers, this read goes through the getter and loads
            // layers from the database instead.
            isHasAccess = layers.any { it.isHasAccess == true }
            previewUrl = apiLayerGroupResponse.previewUrl
            isUserControllable = apiLayerGroupResponse.isUserControllable
        }

        // Saves the group through the writable database of its table
        fun saveLayerGroupModel(groupModel: LayerGroupModel) {
            val transaction = FlowManager.getWritableDatabaseForTable(LayerGroupModel::class.java)
            FlowManager.getModelAdapter(LayerGroupModel::class.java)
                .save(groupModel, transaction)
        }
    }
}
