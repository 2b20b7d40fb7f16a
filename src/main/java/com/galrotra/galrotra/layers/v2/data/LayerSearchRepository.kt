package com.galrotra.galrotra.layers.v2.data

import com.galrotra.galrotra.layers.data.LayerSearchDisplay
import javax.inject.Inject

/** Searches the legacy layer library's collections for layers and layer groups by name. */
class LayerSearchRepository @Inject constructor(
    private val collectionRepository: CollectionRepository,
    private val layerRepository: LayerRepository,
    private val layerGroupRepository: LayerGroupRepository,
) {
    /**
     * The layers (by id) and layer groups (by unique code) whose name contains [searchString], ignoring case, with the
     * name of the collection each belongs to; collection by collection, layers before groups.
     */
    suspend fun fetchLayerSearchDisplayBySearchString(searchString: String): List<LayerSearchDisplay> =
        collectionRepository.fetchAllCollections().flatMap { collection ->
            val layers = layerRepository.fetchLayersByCollectionCode(collection.uniqueCode)
                .filter { it.name?.contains(searchString, ignoreCase = true) == true }
                .map { LayerSearchDisplay(layerId = it.layerId, name = it.name.orEmpty(), thumbnailUrl = it.thumbnailUrl, collectionName = collection.name) }
            val groups = layerGroupRepository.fetchLayerGroupsByCollectionCode(collection.uniqueCode)
                .filter { it.name?.contains(searchString, ignoreCase = true) == true }
                .map { LayerSearchDisplay(uniqueCode = it.uniqueCode, name = it.name.orEmpty(), thumbnailUrl = it.thumbnailUrl, collectionName = collection.name) }
            layers + groups
        }
}
