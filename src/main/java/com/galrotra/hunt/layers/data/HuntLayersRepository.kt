package com.galrotra.hunt.layers.data

import com.galrotra.hunt.layers.domain.UICollectionChild
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/** The hunt layer collections of the layer management service, as the layers sheet shows them. */
interface HuntLayersRepository {
    fun getUiLayerCollections(): StateFlow<List<UICollectionChild>>

    fun getLayerCollection(collectionId: String): Flow<UICollectionChild.LayerCollection>

    fun getLayer(layerId: String): Flow<UICollectionChild.Layer?>

    fun getLayerGroup(layerGroupId: String): Flow<UICollectionChild.LayerGroup?>

    suspend fun toggleUICollectionChild(layer: UICollectionChild, shouldEnable: Boolean, addToRecentLayers: Boolean)
}
