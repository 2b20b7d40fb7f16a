/*
 * Stores, as a DBFlow row, one collection's state for a single layer or a layer group: whether it
 * is on, its transparency and which of its layers are selected. A row refers to its collection,
 * layer and group only by key, and the lazy properties query those models on first access and keep
 * the result. The onLayers accessors follow the group's selection type: the getter falls back to
 * the single layer or to the group's defaults, and the setter filters what is stored. The
 * companion functions look up, create, save and delete rows, and switch isOn by group code, where
 * codes prefixed with "international_" stay off without an unrestricted subscription.
 */
package com.galrotra.galrotra.layers.data

import com.galrotra.common.utils.isNotNullNorBlank
import com.galrotra.data.purchase.domain.model.Subscription
import com.galrotra.map.utils.LayerGroupType
import com.galrotra.galrotra.utils.isBackcountry
import com.galrotra.galrotra.utils.isOffroad
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.BaseModel
import com.raizlabs.android.dbflow.structure.database.transaction.ProcessModelTransaction
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction
import timber.log.Timber

@Table(
    database = OnXDatabase::class
)
class MyLayersCollectionLayerPair : BaseModel() {
    @PrimaryKey(autoincrement = true)
    var id: Int = -1

    var collectionUniqueCode: String? = null
    var layerLayerId: Int? = null
    var layerGroupUniqueCode: String? = null
    /**
     * A stored selection wins. Otherwise a single-layer pair yields just its own id, and a group
     * pair yields ids derived from the group. For example, a SHOW_ONE group whose layers 4 and 7
     * are both shown by default gives {4}, the first in list order.
     */
    var onLayers: Set<Int>? = null
        get() {
            when {
                field != null -> return field
                layerLayerId != null -> return mutableSetOf(checkNotNull(layerLayerId))
                else -> {
                    // With no layer group this is null, so a pair with neither key has no
                    // selection. SHOW_ALL selects every layer whose access is true when
                    // isOffroad() or isBackcountry() returns true, and otherwise falls through to
                    // the default-shown layers.
                    return layerGroup?.let { layerGroup ->
                        when {
                            (isOffroad() || isBackcountry()) && layerGroup.layerGroupType == LayerGroupType.SHOW_ALL -> layerGroup.layers.filter { it.isHasAccess == true }
                                .map { it.layerId }.toMutableSet()

                            layerGroup.layerGroupType == LayerGroupType.SHOW_ONE ->
                                layerGroup.layers.filter { it.isShowByDefault }.take(1).map { it.layerId }
                                    .toMutableSet()

                            else -> layerGroup.layers.filter { it.isShowByDefault }.map { it.layerId }
                                .toMutableSet()
                        }
                    }
                }
            }
        }
        set(value) {
            // A null value or a set equal to the stored one is ignored. When layerGroup is null,
            // as for a single-layer pair, nothing is stored and the getter keeps deriving the
            // selection.
            if (value == null || value == field) return
            layerGroup?.let { layerGroup ->
                when (layerGroup.layerGroupType) {
                    LayerGroupType.SHOW_ONE -> {
                        // An empty selection leaves the current one untouched
                        if (value.isEmpty()) return
                        // A set of more than one id is cut to the first id that is not already
                        // selected. With field {3} and value {3, 5}, a warning is logged and {5}
                        // is stored.
                        field = if (value.size != 1) {
                            Timber.w(
                                "InvalidArgument - onLayers.set() called with the wrong size " +
                                        "set. Layer Group: [${layerGroupUniqueCode ?: "unknown"}] of " +
                                        "Type [${LayerGroupType.SHOW_ONE}] with LayerIds: $value"
                            )
                            val original = field
                            mutableSetOf(value.first { original?.contains(it) != true })
                        } else value
                    }
                    LayerGroupType.SHOW_MANY -> field = value
                    // Writes to a SHOW_ALL group are dropped and leave any stored selection as it
                    // was.
                    LayerGroupType.SHOW_ALL -> Unit
                }
            }
        }
    var isOn: Boolean = false
    var transparency: Double = 0.0

    /**
     * Queried once, on first read, and cached even if collectionUniqueCode changes later; null
     * when no collection matches.
     */
    val collection: CollectionModel? by lazy {
        SQLite.select().from(CollectionModel::class.java)
            .where(CollectionModel_Table.uniqueCode.eq(collectionUniqueCode)).querySingle()
    }

    val layer: LayerModel? by lazy {
        layerLayerId?.let { layerId ->
            SQLite.select().from(LayerModel::class.java).where(LayerModel_Table.layerId.eq(layerId))
                .querySingle()
        }
    }

    /**
     * Cached after the first read, so layerGroupUniqueCode must be assigned before anything reads
     * this, including the onLayers setter.
     */
    val layerGroup: LayerGroupModel? by lazy {
        layerGroupUniqueCode?.let { code ->
            SQLite.select().from(LayerGroupModel::class.java)
                .where(LayerGroupModel_Table.uniqueCode.eq(code)).querySingle()
        }
    }

    /**
     * Fixed at the first read; true only for a group code that is not null or blank.
     */
    val isLayerGroupPair: Boolean by lazy {
        layerGroupUniqueCode.isNotNullNorBlank()
    }

    /**
     * The layer among [allLayers] whose id is the first of [onLayers]; null when no layer is
     * selected or that layer is not among them.
     */
    val sublayer: LayerModel?
        get() = onLayers?.firstOrNull()?.let { id ->
            allLayers.firstOrNull { layer -> layer.layerId == id }
        }

    /**
     * Lists the pair's own layer, then its group's layers, and toSet drops duplicates by
     * LayerModel equality.
     */
    val allLayers: Set<LayerModel>
        get() {
            val layers = mutableListOf<LayerModel>()
            layer?.let { layers.add(it) }
            layerGroup?.let { layers.addAll(it.layers) }
            return layers.toSet()
        }

    /**
     * Prefers the single layer when both keys resolve.
     */
    fun getLayerOrLayerGroup(): ILayer? = layer ?: layerGroup

    /**
     * False when nothing resolves or access is not true, with null counting as no access;
     * otherwise this is isOn. The return inside let exits shouldDisplay directly.
     */
    fun shouldDisplay(): Boolean =
        getLayerOrLayerGroup()?.let {
            if (it.isHasAccess != true) return false
            isOn
        } == true

    /**
     * For a single-layer pair with no stored selection, onLayers is {layerLayerId}, so only that
     * layer matches.
     */
    fun shouldDisplayLayer(layerModel: LayerModel): Boolean =
        shouldDisplay() && (onLayers?.contains(layerModel.layerId) == true)

    companion object {
        // May return a new instance that is not saved; callers must save it for it to persist.
        fun getOrCreateMyLayersCollectionLayerPair(
            collectionUniqueCode: String,
            layer: ILayer,
            duringMigration: Boolean = false
        ): MyLayersCollectionLayerPair =
            getMyLayersCollectionLayerPair(collectionUniqueCode, layer) ?: createMyLayersCollectionLayerPair(
                collectionUniqueCode,
                layer,
                duringMigration
            )

        // Matches on the collection plus the layer id or the group code, and any other ILayer type
        // yields null. querySingle returns one matching row or null.
        fun getMyLayersCollectionLayerPair(
            collectionUniqueCode: String,
            layer: ILayer
        ): MyLayersCollectionLayerPair? =
            when (layer) {
                is LayerModel -> {
                    SQLite.select()
                        .from(MyLayersCollectionLayerPair::class.java)
                        .where(
                            MyLayersCollectionLayerPair_Table.collection_uniqueCode.eq(
                                collectionUniqueCode
                            )
                        )
                        .and(MyLayersCollectionLayerPair_Table.layer_layerId.eq(layer.layerId))
                        .querySingle()
                }
                is LayerGroupModel -> {
                    SQLite.select()
                        .from(MyLayersCollectionLayerPair::class.java)
                        .where(
                            MyLayersCollectionLayerPair_Table.collection_uniqueCode.eq(
                                collectionUniqueCode
                            )
                        )
                        .and(MyLayersCollectionLayerPair_Table.layerGroup_uniqueCode.eq(layer.uniqueCode))
                        .querySingle()
                }
                else -> null
            }

        fun getMyLayersCollectionLayerPairs(): List<MyLayersCollectionLayerPair> =
            SQLite.select().from(MyLayersCollectionLayerPair::class.java).queryList()

        // Builds a pair without saving it. During migration a layer starts on if it was selected
        // before the layer library, and otherwise it follows isShowByDefault. An ILayer of neither
        // type gets only the collection code.
        fun createMyLayersCollectionLayerPair(
            collectionUniqueCode: String,
            layer: ILayer,
            duringMigration: Boolean
        ): MyLayersCollectionLayerPair =
            MyLayersCollectionLayerPair().apply {
                this.collectionUniqueCode = collectionUniqueCode
                when (layer) {
                    is LayerModel -> {
                        layerLayerId = layer.layerId
                        isOn = if (duringMigration) {
                            layer.isSelectedFromBeforeLayerLibrary
                        } else {
                            layer.isShowByDefault
                        }
                        transparency = layer.defaultTransparency
                    }
                    is LayerGroupModel -> {
                        layerGroupUniqueCode = layer.uniqueCode
                        isOn = layer.isShowByDefault
                        transparency = layer.defaultTransparency
                    }
                }
            }

        // Saves one new pair per collection in the map, all sharing the map's layer, group and
        // settings; a null collections list saves nothing and returns an empty list. Values the
        // map leaves null keep the defaults of off and 0.0 transparency.
        fun saveMyLayersCollectionLayerPairFromMap(map: MyLayersLayerCollectionsMap): List<MyLayersCollectionLayerPair> {
            val pairs = map.collections?.map { collection ->
                MyLayersCollectionLayerPair().apply {
                    collectionUniqueCode = collection.uniqueCode
                    layerLayerId = map.layerID
                    layerGroupUniqueCode = map.layerGroupUniqueCode
                    map.isOn?.let { isOn = it }
                    map.transparency?.let { transparency ->
                        this.transparency =
                            transparency.toDouble()
                    }
                    // Assigned last because the setter consults layerGroup, which reads
                    // layerGroupUniqueCode set above; when there is no group, the selection is
                    // dropped.
                    map.selectedSublayers?.toMutableSet()?.let { onLayers = it }
                }.also { it.save() }
            }
            return pairs ?: emptyList()
        }

        fun saveMyLayersCollectionLayerPair(pair: MyLayersCollectionLayerPair) {
            pair.save()
        }

        // Both deletes run when both keys are given, and with neither key nothing is deleted.
        fun deleteMyLayersCollectionLayerPair(
            collectionUniqueCode: String,
            layerId: Int? = null,
            layerGroupUniqueCode: String? = null
        ) {
            layerId?.let {
                SQLite.delete().from(MyLayersCollectionLayerPair::class.java)
                    .where(
                        MyLayersCollectionLayerPair_Table.collection_uniqueCode.eq(
                            collectionUniqueCode
                        )
                    )
                    .and(MyLayersCollectionLayerPair_Table.layer_layerId.eq(layerId)).execute()
            }

            layerGroupUniqueCode?.let {
                SQLite.delete().from(MyLayersCollectionLayerPair::class.java)
                    .where(
                        MyLayersCollectionLayerPair_Table.collection_uniqueCode.eq(
                            collectionUniqueCode
                        )
                    )
                    .and(MyLayersCollectionLayerPair_Table.layerGroup_uniqueCode.eq(layerGroupUniqueCode))
                    .execute()
            }
        }

        fun setIsOnForLayerGroupUniqueCodes(
            onLayersUniqueCodes: List<String>,
            offLayersUniqueCodes: List<String>,
            subscription: Subscription?
        ) {
            // Each code also matches its international variant; for example, "roads" adds
            // "international_roads".
            val onLayersUniqueCodesWithIntl = onLayersUniqueCodes + onLayersUniqueCodes.map {
                "international_" + it
            }
            val offLayersUniqueCodesWithIntl = offLayersUniqueCodes + offLayersUniqueCodes.map {
                "international_" + it
            }

            // Loads the pairs in every collection whose group code is in either list.
            val layerGroupPairs = SQLite.select()
                .from(MyLayersCollectionLayerPair::class.java)
                .where(
                    MyLayersCollectionLayerPair_Table.layerGroup_uniqueCode.`in`(
                        onLayersUniqueCodesWithIntl + offLayersUniqueCodesWithIntl
                    )
                ).queryList()

            val errorTransaction =
                Transaction.Error { _, error ->
                    Timber.e(error, "Failed Layer Unique Code isOn/isOff transaction")
                }
            val oonModelProcessListener =
                ProcessModelTransaction.OnModelProcessListener<MyLayersCollectionLayerPair> { _, _, model ->
                    Timber.i(
                        "Transaction processed for ${model.layerGroupUniqueCode}, isOn set " +
                                "to ${model.isOn}"
                    )
                }

            // The transaction runs asynchronously, so this function returns before the models are
            // saved.
            FlowManager.getDatabaseForTable(MyLayersCollectionLayerPair::class.java)
                .beginTransactionAsync(
                    ProcessModelTransaction.Builder<MyLayersCollectionLayerPair>(
                        { model, _ ->
                            val isSubscribed = subscription?.isUserAccessUnrestricted()
                                ?: false
                            val isInternationalLayer =
                                model.layerGroupUniqueCode?.startsWith(
                                    "international_"
                                ) == true
                            val isOn = onLayersUniqueCodesWithIntl.contains(model.layerGroupUniqueCode)
                            val isOff = offLayersUniqueCodesWithIntl.contains(model.layerGroupUniqueCode)

                            // A code in both lists throws inside the transaction, which reports
                            // the failure through errorTransaction.
                            if (isOn && isOff) {
                                throw UnsupportedOperationException(
                                    "Failed to set isOn for ${model.layerGroupUniqueCode}, " +
                                            "given as onLayer and offLayer"
                                )
                            }

                            // An international group turns on only with unrestricted access, and a
                            // code in the off list turns off. For example, "international_roads"
                            // in the on list with no subscription becomes false.
                            model.isOn =
                                (isSubscribed || !isInternationalLayer) && isOn && !isOff
                            model.save()
                        }
                    ).addAll(layerGroupPairs).processListener(oonModelProcessListener)
                        .build()
                )
                .success(null)
                .error(errorTransaction).execute()
        }

        fun setIsOnForLayerGroupUniqueCode(
            layerGroupUniqueCode: String,
            isOn: Boolean,
            subscription: Subscription?
        ) {
            // Matches both the plain code and its international variant across all collections.
            val layerGroupPairs = SQLite.select()
                .from(MyLayersCollectionLayerPair::class.java)
                .where(MyLayersCollectionLayerPair_Table.layerGroup_uniqueCode.eq(layerGroupUniqueCode))
                .or(
                    MyLayersCollectionLayerPair_Table.layerGroup_uniqueCode.eq(
                        "international_" + layerGroupUniqueCode
                    )
                ).queryList()

            layerGroupPairs.forEach {
                // An international pair turns on only when isOn is true and the subscription
                // grants unrestricted access, so a null subscription keeps it off.
                if (it.layerGroupUniqueCode?.startsWith("international_") == true) {
                    it.isOn = isOn && subscription?.isUserAccessUnrestricted() == true
                } else {
                    it.isOn = isOn
                }
                // Each row is saved on the calling thread, one at a time, unlike the asynchronous
                // list variant above.
                it.save()
            }
        }
    }

}
