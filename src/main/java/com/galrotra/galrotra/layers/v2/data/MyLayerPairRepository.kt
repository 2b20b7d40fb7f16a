package com.galrotra.galrotra.layers.v2.data

import com.galrotra.galrotra.data.dao.dbflow.fetchAllOnMyLayersCollectionLayerPair as fetchAllOnPairs
import com.galrotra.galrotra.data.dao.dbflow.fetchMyLayersCollectionLayerPairById as fetchPairById
import com.galrotra.galrotra.data.dao.dbflow.fetchMyLayersCollectionLayerPairs as fetchPairsByIds
import com.galrotra.galrotra.data.dao.dbflow.fetchMyLayersCollectionLayerPairByLayerId as fetchPairByLayerId
import com.galrotra.galrotra.layers.data.LayerGroupLayerJoin
import com.galrotra.galrotra.layers.data.LayerGroupLayerJoin_Table
import com.galrotra.galrotra.layers.data.MyLayersCollectionLayerPair
import com.galrotra.galrotra.layers.data.MyLayersCollectionLayerPair_Table
import com.galrotra.galrotra.layers.simple.LayerPreferenceRepository
import com.galrotra.galrotra.map.LayerLegendProvider
import com.raizlabs.android.dbflow.sql.language.SQLite
import javax.inject.Inject

/**
 * The user's own layer choices: the legacy layer library's pairs (a layer or layer group of a collection, on or off)
 * and the layer preferences the layer sheets keep.
 */
class MyLayerPairRepository @Inject constructor(
    private val layerPreferenceRepository: LayerPreferenceRepository,
) {
    /** Forgets every layer the user turned on or off. */
    suspend fun reset() = layerPreferenceRepository.saveLayerPreferences(emptyMap())

    suspend fun fetchMyLayersCollectionLayerPairById(id: Int): MyLayersCollectionLayerPair? = fetchPairById(id)

    suspend fun fetchMyLayersCollectionLayerPairByLayerId(layerId: Int): MyLayersCollectionLayerPair? = fetchPairByLayerId(layerId)

    /** The pairs of these single layers (not of layer groups). */
    fun fetchMyLayerCollectionLayerPairsByLayerIds(layerIds: List<Int>): List<MyLayersCollectionLayerPair> =
        SQLite.select().from(MyLayersCollectionLayerPair::class.java)
            .where(MyLayersCollectionLayerPair_Table.layer_layerId.`in`(layerIds)).queryList()

    fun fetchMyLayersCollectionLayerPairsByUniqueCodes(uniqueCodes: List<String>): List<MyLayersCollectionLayerPair> =
        SQLite.select().from(MyLayersCollectionLayerPair::class.java)
            .where(MyLayersCollectionLayerPair_Table.layerGroup_uniqueCode.`in`(uniqueCodes)).queryList()

    /** The pair of this layer group (by its unique code), if any. */
    fun fetchMyLayersCollectionLayerPairByUniqueCode(uniqueCode: String): MyLayersCollectionLayerPair? =
        fetchMyLayersCollectionLayerPairsByUniqueCodes(listOf(uniqueCode)).firstOrNull()

    /** For each of these layers that is a sublayer of a layer group: (the group's unique code, the layer id). */
    fun fetchUniqueCodeIdPairByIds(layerIds: List<Int>): List<Pair<String, Int>> =
        SQLite.select().from(LayerGroupLayerJoin::class.java)
            .where(LayerGroupLayerJoin_Table.layer_layerId.`in`(layerIds)).queryList()
            .mapNotNull { join -> join.group?.uniqueCode?.let { code -> join.layer?.let { code to it.layerId } } }

    suspend fun fetchAllOnMyLayersCollectionLayerPair(): List<MyLayersCollectionLayerPair> = fetchAllOnPairs()

    suspend fun updateMyLayerPairsIsOn(ids: List<Int>, isOn: Boolean) = fetchPairsByIds(ids).forEach { pair ->
        pair.isOn = isOn
        pair.save()
    }

    suspend fun updateMyLayerPairIsOn(id: Int, isOn: Boolean) {
        fetchMyLayersCollectionLayerPairById(id)?.let { pair ->
            pair.isOn = isOn
            pair.save()
        }
    }

    /** The map's layer legend and container read the stored pairs again (their on/off state just changed). */
    fun syncDrawablePairs() = LayerLegendProvider.loadDrawablePairs()
}
