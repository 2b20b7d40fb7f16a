/*
 * Converts a trimmed HuntTreeStructure into UILayerCollections on the default dispatcher. Each
 * top-level key is mapped either as a user layer fetched from the LMS repository or as a
 * collection whose tag is found in tags, then passed to the layer or collection mapper; mapNotNull
 * drops entries that come back null.
 */
package com.galrotra.hunt.layers.domain.mappers

import com.galrotra.hunt.layers.domain.UICollectionChild
import com.galrotra.hunt.layers.domain.UILayerCollections
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.firstOrNull
import galrotra.layermanagementservice.api.LmsClient
import galrotra.layermanagementservice.api.data.Tag
import galrotra.layermanagementservice.api.data.UserLayer

class HuntTreeCollectionsMapper(
    private val collectionMapper: HuntCollectionMapper,
    private val layerMapper: HuntLayerMapper,
    private val lmsClient: LmsClient,
    private val defaultDispatcher: CoroutineDispatcher,
) {
    suspend operator fun invoke(
        treeStructure: HuntTreeStructure,
        tags: List<Tag>,
        userLayers: List<UserLayer>,
    ): UILayerCollections = withContext(defaultDispatcher) {
        val collection = treeStructure.children.mapNotNull {
            // A null value is a leaf, which the tree builder uses for layer ids; if the repository
            // has no such layer, the key is still tried as a collection tag.
            val children = if (it.value == null) {
                // Only the first emission of the flow is used, and an empty flow gives null.
                val layer = lmsClient
                    .lmsRepository
                    .getUserLayerForLayerIdFlow(it.key)
                    .firstOrNull()
                // Top-level layers sit under no collection, so both parent arguments are null.
                layer?.let { uiLayer -> return@let layerMapper(uiLayer, parentCollectionId = null, parentHasAccess = null) }
                    ?: mapCollection(tags, userLayers, it)
            } else {
                mapCollection(tags, userLayers, it)
            }
            return@mapNotNull children
        }

        UILayerCollections(collection)
    }

    private suspend fun mapCollection(
        tags: List<Tag>,
        userLayers: List<UserLayer>,
        it: Map.Entry<String, HuntTreeStructure?>,
    ): UICollectionChild.LayerCollection? {
        // Returns null when no tag has the entry's key as its tagId. With duplicate ids, the first
        // matching tag wins.
        return tags.firstOrNull { tag -> tag.tagId == it.key }?.let { mappedTag ->
            collectionMapper(mappedTag, it.value, tags, userLayers)
        }
    }
}
