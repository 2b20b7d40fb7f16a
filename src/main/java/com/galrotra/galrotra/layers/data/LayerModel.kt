/*
 * Describes one map layer both as a Gson-parsed API record and as a DBFlow table row, and exposes
 * the shared fields through ILayer. A layer is built from JSON or through fromApiResponse, then
 * doPostDownloadSave writes the row and, only if that write succeeds, a LayerCollectionJoin tying
 * it to its collection at a sort position. The companion holds the database helpers: a lookup by
 * layerId and a plain save on the writable database.
 */
package com.galrotra.galrotra.layers.data

import com.google.gson.annotations.SerializedName
import com.galrotra.common.map.LayerType
import com.galrotra.galrotra.layers.offroad.apiresponses.APILayerResponse
import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.kotlinextensions.from
import com.raizlabs.android.dbflow.kotlinextensions.where
import com.raizlabs.android.dbflow.sql.language.SQLite

@Table(database = OnXDatabase::class)
class LayerModel : ILayer {

    /**
     * The primary key, so a DBFlow save of a second model with the same layerId updates the
     * existing row instead of adding a new one.
     */
    @PrimaryKey
    @SerializedName("id")
    @Column
    var layerId = 0

    @SerializedName("name")
    @Column
    override var name: String? = null

    @SerializedName("description")
    @Column
    override var description: String? = null

    @SerializedName("type")
    @Column
    var layerType = LayerType.DYNAMIC

    @SerializedName("url")
    @Column
    var url: String? = null

    @SerializedName("attributes_order")
    @Column
    var attributesOrder: String? = null

    @SerializedName("attributes_filter")
    @Column
    var attributesFilter: String? = null

    @SerializedName("allow_cache")
    @Column
    var isAllowCache: Boolean = true

    @SerializedName("default_transparency")
    @Column
    override var defaultTransparency: Double = 0.toDouble()

    @SerializedName("thumbnail_url")
    @Column
    override var thumbnailUrl: String? = null

    @SerializedName("show_by_default")
    @Column
    override var isShowByDefault: Boolean = false

    @SerializedName("username")
    @Column
    var username: String? = null

    @SerializedName("password")
    @Column
    var password: String? = null

    @SerializedName("min_scale")
    @Column
    var minScale: Double = 0.toDouble()

    @SerializedName("max_scale")
    @Column
    var maxScale: Double = 0.toDouble()

    @SerializedName("min_transparency")
    @Column
    var minTransparency: Double = 0.toDouble()

    @SerializedName("max_transparency")
    @Column
    var maxTransparency: Double = 0.toDouble()

    /**
     * Nullable, unlike the other flags, so a JSON null can be stored as such; the default false
     * holds only when nothing sets it.
     */
    @SerializedName("has_access")
    @Column
    override var isHasAccess: Boolean? = false

    @SerializedName("preview_url")
    @Column
    override var previewUrl: String? = null

    @SerializedName("draw_order")
    @Column
    var drawOrder = 0

    @SerializedName("query_tolerance")
    @Column
    var queryTolerance = 0

    /**
     * The -1 default remains on every model built by fromApiResponse, which never copies a service
     * id.
     */
    @SerializedName("service_id")
    @Column
    var serviceId = -1

    @SerializedName("stylesheet_layer_id")
    @Column
    var stylesheetLayerId: String? = null

    /**
     * Persisted, but fromApiResponse never sets it, so it must be assigned elsewhere before saving
     * if it is needed.
     */
    @Column
    override var collectionUniqueCode: String? = null

    /**
     * Neither this field nor visibleServiceIDs has a Column annotation, so DBFlow does not store
     * them.
     */
    override var isSelectedFromBeforeLayerLibrary: Boolean = false

    var visibleServiceIDs: List<Int>? = null

    /**
     * Takes visibleServiceIDs from any row already stored under this layerId before saving, so the
     * values held in memory are not lost. The join row is written only when the layer save returns
     * true; for example, sortOrder 3 places this layer fourth among a collection's join rows.
     */
    fun doPostDownloadSave(collection: CollectionModel, sortOrder: Int) {
        val layerModel = getLayerForId(layerId)
        if (layerModel != null) {
            visibleServiceIDs = layerModel.visibleServiceIDs
        }
        if (FlowManager.getModelAdapter<LayerModel>(LayerModel::class.java).save(this)) {
            FlowManager.getModelAdapter<LayerCollectionJoin>(LayerCollectionJoin::class.java)
                .save(LayerCollectionJoin(collection, this, sortOrder))
        }
    }

    companion object {

        /**
         * Unlike doPostDownloadSave, this writes only the layer row and no collection join.
         */
        fun saveLayerModel(model: LayerModel) {
            val databaseWrapper = FlowManager.getWritableDatabaseForTable(LayerModel::class.java)
            FlowManager.getModelAdapter(LayerModel::class.java).save(model, databaseWrapper)
        }

        /**
         * Returns null when no row has this layerId, because querySingle finds nothing.
         */
        @Deprecated("")
        fun getLayerForId(layerId: Int): LayerModel? {
            val query = SQLite.select()
                .from(LayerModel::class) where LayerModel_Table.layerId.eq(layerId)
            return query.querySingle()
        }

        /**
         * Copies only the API fields listed here; username, password, drawOrder, serviceId and
         * collectionUniqueCode keep their defaults, so drawOrder is 0 and serviceId is -1.
         */
        fun fromApiResponse(apiLayerResponse: APILayerResponse): LayerModel {
            return LayerModel().apply {
                layerId = apiLayerResponse.layerId
                layerType = apiLayerResponse.layerType
                thumbnailUrl = apiLayerResponse.thumbnailUrl
                name = apiLayerResponse.name
                defaultTransparency = apiLayerResponse.defaultTransparency
                minTransparency = apiLayerResponse.minTransparency
                maxTransparency = apiLayerResponse.maxTransparency
                minScale = apiLayerResponse.minScale
                maxScale = apiLayerResponse.maxScale
                description = apiLayerResponse.description
                isShowByDefault = apiLayerResponse.isShowByDefault
                url = apiLayerResponse.url
                attributesOrder = apiLayerResponse.attributesOrder
                attributesFilter = apiLayerResponse.attributesFilter
                isAllowCache = apiLayerResponse.isAllowCache
                isHasAccess = apiLayerResponse.isHasAccess
                previewUrl = apiLayerResponse.previewUrl
                queryTolerance = apiLayerResponse.queryTolerance
                stylesheetLayerId = apiLayerResponse.stylesheetLayerId
            }
        }
    }
}
