/*
 * Builds the UI model for one layer collection from an LMS tag. It reads type, label and
 * description from the tag's metadata and decides access from the type, suspending on the LMS
 * subscription for state collections. It then walks the tree node's children: nodes that have
 * their own children become layer groups through HuntLayerGroupMapper, and leaves become layers
 * through HuntLayerMapper. The collection's access flag is handed to every child, so children of a
 * locked collection end up locked.
 */
package com.galrotra.hunt.layers.domain.mappers

import com.galrotra.common.layers.domain.model.tag.TagMetadataType
import com.galrotra.common.utils.getStringOrNull
import com.galrotra.hunt.layers.domain.Metadata
import com.galrotra.hunt.layers.domain.UICollectionChild
import kotlinx.coroutines.flow.firstOrNull
import galrotra.layermanagementservice.api.LmsClient
import galrotra.layermanagementservice.api.data.SubscriptionLevel
import galrotra.layermanagementservice.api.data.Tag
import galrotra.layermanagementservice.api.data.UserLayer

class HuntCollectionMapper(
    private val layerGroupMapper: HuntLayerGroupMapper,
    private val layerMapper: HuntLayerMapper,
    private val lmsClient: LmsClient,
) {

    suspend operator fun invoke(
        tag: Tag,
        children: HuntTreeStructure?,
        tags: List<Tag>,
        userLayers: List<UserLayer>,
    ): UICollectionChild.LayerCollection {
        val metadata = Metadata(
            type = tag.metadata?.getStringOrNull("type"),
            label = tag.metadata?.getStringOrNull("label"),
            description = tag.metadata?.getStringOrNull("description"),
        )

        // Computed once and reused, so the subscription is read at most once per collection and
        // every child sees the same parent access.
        val hasCollectionAccess = getHasAccess(tag, metadata)

        return UICollectionChild.LayerCollection(
            id = tag.tagId,
            isOn = tag.isActive,
            hasAccess = hasCollectionAccess,
            metadata = metadata,
            children = if (children != null) {
                getCollectionChildren(
                    tags = tags,
                    userLayers = userLayers,
                    treeStructure = children,
                    parentHasAccess = hasCollectionAccess,
                    collectionId = tag.tagId,
                )
            } else {
                emptyList()
            },
        )
    }

    private fun getCollectionChildren(
        tags: List<Tag>,
        userLayers: List<UserLayer>,
        treeStructure: HuntTreeStructure,
        parentHasAccess: Boolean,
        collectionId: String,
    ): List<UICollectionChild> {
        // Output order follows the iteration order of the children map. A node whose value is
        // null, or whose value has null children, is treated as a leaf.
        return treeStructure.children.mapNotNull { (key, value) ->
            if (value?.children != null) {
                // Nodes with children are layer groups; ids without a matching tag are skipped.
                tags.firstOrNull { tag -> tag.tagId == key }?.let {
                    layerGroupMapper(it, userLayers, collectionId, parentHasAccess)
                }
            } else {
                // Leaf nodes are layers; ids without a matching user layer are skipped.
                userLayers.firstOrNull { layer -> layer.userLayerId == key }?.let {
                    layerMapper(it, collectionId, parentHasAccess)
                }
            }
        }
    }

    // "Other" collections are always accessible; state collections depend on the LMS subscription.
    private suspend fun getHasAccess(tag: Tag, metadata: Metadata): Boolean {
        return when {
            // A null or unknown metadata type falls through to the else branch and denies access.
            metadata.type == TagMetadataType.TYPE_OTHER.type -> true
            // Only the first emitted subscription is used. An empty flow gives null, which the
            // trailing elvis turns into false.
            metadata.type == TagMetadataType.TYPE_STATE.type -> lmsClient.lmsRepository.getLmsSubscription().firstOrNull()?.let { sub ->
                when (sub.subscriptionLevel) {
                    SubscriptionLevel.ELITE -> true

                    // A location matches on its subdivision, or on its country code when the
                    // subdivision is null. For example, a subdivision of null and a country code
                    // of "US" grants access to the tag "US". Null locations give null, which
                    // becomes false.
                    SubscriptionLevel.PREMIUM -> sub.locations?.any { loc ->
                        (loc.subdivision ?: loc.countryCode) == tag.tagId
                    }

                    else -> false
                }
            } ?: false
            else -> false
        }
    }
}
