/*
 * Builds the hunt layers tree from the layer management service's user state and sends layer and
 * tag toggles back to it. The user state is mapped once into a shared StateFlow of top-level
 * children. It passes through the tree structure mapper, keyed by collection tags and each layer's
 * tags, and then through the collections mapper. Lookups of a collection or group search that
 * shared tree, while a single layer is read straight from the service.
 */
package com.galrotra.hunt.layers.data

import com.galrotra.common.layers.domain.model.tag.TagType
import com.galrotra.hunt.layers.domain.UICollectionChild
import com.galrotra.hunt.layers.domain.mappers.HuntLayerMapper
import com.galrotra.hunt.layers.domain.mappers.HuntTreeCollectionsMapper
import com.galrotra.hunt.layers.domain.mappers.HuntTreeStructureMapper
import galrotra.layermanagementservice.api.LmsClient
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn

/**
 * The hunt layer collections of the layer management service: the user's layers and tags arranged in the collection
 * tree (HuntTreeStructureMapper, one branch per collection tag) and mapped for the layers sheet
 * (HuntTreeCollectionsMapper); toggles go to the service as layer or tag choices.
 */
internal class HuntLayersRepositoryImpl(
    private val lmsClient: LmsClient,
    private val treeStructureMapper: HuntTreeStructureMapper,
    private val treeCollectionsMapper: HuntTreeCollectionsMapper,
    private val layerMapper: HuntLayerMapper,
    defaultDispatcher: CoroutineDispatcher,
) : HuntLayersRepository {
    /**
     * The mapping runs in the repository's own scope on the default dispatcher. SupervisorJob
     * keeps the scope alive if one child fails. WhileSubscribed runs the upstream only while
     * something collects, and the StateFlow starts as an empty list.
     */
    private val collections: StateFlow<List<UICollectionChild>> = lmsClient.lmsRepository.userState.map { state ->
        val collectionTags = state.tags.filter { it.type == TagType.COLLECTION.type }.map { it.tagId }
        // Map from each user layer's id to its tags, which the structure mapper uses to place
        // layers under collection tags. If two layers share an id, associate keeps the last.
        val tree = treeStructureMapper(collectionTags, state.userLayers.associate { it.userLayerId to it.tags })
        // Only the root's children are kept; the root node itself is not exposed.
        treeCollectionsMapper(tree, state.tags, state.userLayers).children
    }.stateIn(CoroutineScope(SupervisorJob() + defaultDispatcher), SharingStarted.WhileSubscribed(), emptyList())

    /**
     * Every caller gets the same shared StateFlow instance.
     */
    override fun getUiLayerCollections(): StateFlow<List<UICollectionChild>> = collections

    /**
     * Finds the id anywhere in the tree. filterIsInstance drops both null and non-collection
     * matches, so a missing id produces no emission rather than an error.
     */
    override fun getLayerCollection(collectionId: String): Flow<UICollectionChild.LayerCollection> =
        collections.map { children -> children.find(collectionId) }.filterIsInstance<UICollectionChild.LayerCollection>()

    /**
     * Read straight from the service's per-layer flow instead of the tree. It emits null when the
     * layer does not exist, and the mapper gets null for both of its extra arguments.
     */
    override fun getLayer(layerId: String): Flow<UICollectionChild.Layer?> =
        lmsClient.lmsRepository.getUserLayerForLayerIdFlow(layerId).map { it?.let { layer -> layerMapper(layer, null, null) } }

    /**
     * mapNotNull skips missing or non-group ids, so despite the nullable type this flow never
     * emits null.
     */
    override fun getLayerGroup(layerGroupId: String): Flow<UICollectionChild.LayerGroup?> =
        collections.mapNotNull { children -> children.find(layerGroupId) as? UICollectionChild.LayerGroup }

    /**
     * Layers are switched by their visibility. Every other node (collection or group) is switched
     * through its tag id, which the service applies to the layers carrying that tag.
     */
    override suspend fun toggleUICollectionChild(layer: UICollectionChild, shouldEnable: Boolean, addToRecentLayers: Boolean) {
        when (layer) {
            is UICollectionChild.Layer -> lmsClient.lmsRepository.toggleLayerVisibility(setOf(layer.id), shouldEnable)
            else -> lmsClient.lmsRepository.toggleTags(listOf(layer.id), shouldEnable)
        }
    }

    /**
     * Depth-first search in list order that checks each node's own id before descending into
     * collections and groups. It returns the first match, or null if there is none.
     */
    private fun List<UICollectionChild>.find(id: String): UICollectionChild? = firstNotNullOfOrNull { child ->
        when {
            child.id == id -> child
            child is UICollectionChild.LayerCollection -> child.children.find(id)
            child is UICollectionChild.LayerGroup -> child.children.find(id)
            else -> null
        }
    }
}
