/*
 * Builds a HuntTreeStructure from user layers keyed by id, each with its tags. Layers tagged
 * "root_layers" become null leaves at the top level. Each collection tag then gets a subtree built
 * from only the layers that carry that tag. In that subtree, each layer's collection and
 * layer-group tags form a path of nested nodes, and the layer id is a null leaf at the end of the
 * path.
 */
package com.galrotra.hunt.layers.domain.mappers

import com.galrotra.common.layers.domain.model.tag.TagType
import galrotra.layermanagementservice.api.data.Tag

/**
 * Builds a structure that contains a webway back through `collectionTags` to `userLayer`
 */
class HuntTreeStructureMapper {
    operator fun invoke(
        collectionTags: List<String>,
        userLayersByTags: Map<String, List<Tag>>,
    ): HuntTreeStructure {
        val structure = HuntTreeStructure()

        //Append root layers
        structure.children.putAll(appendRootLayers(userLayersByTags))

        //Append collections
        collectionTags.map { collectionTag ->
            val userLayersForTag = userLayersByTags.filter { (_, tags) ->
                tags.find { tag -> tag.tagId == collectionTag } != null
            }
            // This assignment replaces any root entry that has the same key.
            structure.children[collectionTag] = getTagLayerMapping(userLayersForTag, collectionTag)
        }

        return structure
    }

    /**
     * Example: {"L1": [root_layers], "L2": [X]} becomes {"L1": null}.
     */
    private fun appendRootLayers(userLayersByTags: Map<String, List<Tag>>) =
        userLayersByTags.filter { (_, tags) -> tags.find { tag -> tag.tagId == "root_layers" } != null }
            .mapValues { null }

    private fun getTagLayerMapping(
        userLayers: Map<String, List<Tag>>,
        collectionTag: String,
    ): HuntTreeStructure {
        val structure = HuntTreeStructure()

        // Other tag types do not shape the path. A layer left with no tags is never added, because
        // the loop below has nothing to run.
        val tagsMapped = userLayers.mapValues { (_, value) ->
            value.filter { it.type == TagType.COLLECTION.type || it.type == TagType.LAYERGROUP.type }
        }
        tagsMapped.forEach { (userLayerId, tags) ->
            var lastNode = structure

            // Example with collectionTag "C": layer L1 with tags [C, G] skips C, creates G, then
            // leaves {G: {L1: null}}.
            tags.forEachIndexed { index, tag ->
                val node: HuntTreeStructure? = lastNode.children[tag.tagId]
                // A key that holds a null leaf is not descended into.
                if (lastNode.children.containsKey(tag.tagId) && node != null) {
                    lastNode = node
                } else if (tag.tagId != collectionTag) {
                    lastNode = HuntTreeStructure().also { lastNode.children[tag.tagId] = it }
                }

                // Append last layer
                if (index == tags.lastIndex) {
                    lastNode.children[userLayerId] = null
                }
            }
        }

        // Returned sorted to place collections, then layers at the bottom
        return structure.copy(
            children = structure.children.toList().sortedWith(typeComparator).toMap().toMutableMap(),
        )
    }

    /**
     * sortedWith is stable, so child collections keep their insertion order ahead of layers. Only
     * the subtree's top level is sorted.
     */
    private val typeComparator: Comparator<Pair<String, HuntTreeStructure?>> = Comparator { a, b ->
        when {
            a.second != null && b.second == null -> -1
            a.second == null && b.second != null -> 1
            else -> 0
        }
    }
}
