/*
 * Builds a layer group from a tag by collecting every user layer that carries that tag's id and
 * mapping each one through HuntLayerMapper. The group counts as accessible only when the parent is
 * not denied and at least one of its layers is accessible.
 */
package com.galrotra.hunt.layers.domain.mappers

import com.galrotra.common.utils.getStringOrNull
import com.galrotra.hunt.layers.domain.Metadata
import com.galrotra.hunt.layers.domain.UICollectionChild
import galrotra.layermanagementservice.api.data.Tag
import galrotra.layermanagementservice.api.data.UserLayer

class HuntLayerGroupMapper(
    private val layerMapper: HuntLayerMapper,
) {
    operator fun invoke(
        tag: Tag,
        userLayers: List<UserLayer>,
        parentCollectionId: String,
        parentHasAccess: Boolean? = null,
    ): UICollectionChild.LayerGroup {
        val layers = userLayers.filter { layer ->
            layer.tags.any { it.tagId == tag.tagId }
        }.map { layerMapper(it, parentCollectionId, parentHasAccess != false) }

        return UICollectionChild.LayerGroup(
            id = tag.tagId,
            isOn = tag.isActive,
            hasAccess = parentHasAccess != false && layers.any { it.hasAccess },
            metadata = Metadata(
                label = tag.metadata?.getStringOrNull("label"),
                description = tag.metadata?.getStringOrNull("description"),
                previewUrl = tag.metadata?.getStringOrNull("preview_url"),
                thumbnailUrl = tag.metadata?.getStringOrNull("thumbnail_url"),
                showByDefault = tag.metadata?.takeIf { it.has("show_by_default") }?.getBoolean("show_by_default") == true,
            ),
            parentCollectionId = parentCollectionId,
            children = layers,
        )
    }
}
