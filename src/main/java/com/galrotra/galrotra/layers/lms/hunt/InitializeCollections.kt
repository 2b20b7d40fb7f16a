package com.galrotra.galrotra.layers.lms.hunt

import kotlinx.coroutines.flow.firstOrNull
import galrotra.layermanagementservice.api.data.UserLayer
import galrotra.layermanagementservice.api.repository.LMSRepository

/**
 * Defined behavior for initializing enabled collections.
 * This will add any collection that is in the provided [tagsToEnable] list
 * as well as add any layer group that is intended to be shown by default in those collections.
 * Layers directly in the collection that are intended to be shown by default will also be enabled.
 */
class InitializeCollections {
    /**
     * @param lmsRepository [LMSRepository]
     * @param tagsToEnable list of tag ids to enable
     */
    suspend operator fun invoke(lmsRepository: LMSRepository, tagsToEnable: List<String>) {
        // Only the first emission of each tag's flow is read; a flow that ends without emitting
        // counts as no layers. Collection tags are toggled once after the loop, so an empty list
        // still makes that final call.
        tagsToEnable.forEach { tagId ->
            // Get layers being added directly to collection
            val layersForTag = lmsRepository.getUserLayersForTagIdFlow(tagId).firstOrNull() ?: emptyList()
            // Find the layer group tags shown by default for this collection
            val showByDefaultLayerGroupsForTag = getShowByDefaultLayerGroups(layersForTag)
            
            // Toggle those layer group tags
            lmsRepository.toggleTags(showByDefaultLayerGroupsForTag, true)
            
            // Determine which layers should be toggled
            val directTagLayersToToggle = layersForTag
                .filter { (it.tags.size == 1 && it.showByDefault) }
                .map { it.userLayerId }
                .toSet()   
            
            // Toggle those layers
            lmsRepository.toggleLayerVisibility(directTagLayersToToggle, true)
        }
        
        // Toggle the collections that were passed in
        lmsRepository.toggleTags(tagsToEnable.map { it }, true, false)
    }
    
    /**
     * derive inferred collection tags that should be shown by default
     * from layer group tags marked as show by default in a collection
     *
     * @param layersForTag list of user layers tagged with a collection tag.
     * @return list of inferred layer group tags marked as show by default.
     */
    fun getShowByDefaultLayerGroups(layersForTag: List<UserLayer>): List<String> {
        // A group tag shared by several layers is returned once, and tags without an id are
        // dropped.
        return layersForTag
            .flatMap { it.tags }
            .filter { it.type == "layer_group" }
            .filter { layerGroup -> // check if layer group is show by default
                layerGroup.metadata?.let {
                    // Null metadata compares as not true, so groups lacking metadata or the flag
                    // are skipped.
                    it.has("show_by_default") && it.getBoolean("show_by_default")
                } == true
            }
            .mapNotNull { it.tagId }
            .distinct()
    }
}
