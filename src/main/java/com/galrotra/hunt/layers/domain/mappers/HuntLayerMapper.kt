/*
 * Maps one user layer to a UI layer, copying its flags and metadata and combining its own access
 * with the parent's.
 */
package com.galrotra.hunt.layers.domain.mappers

import com.galrotra.hunt.layers.domain.Metadata
import com.galrotra.hunt.layers.domain.UICollectionChild
import galrotra.layermanagementservice.api.data.UserLayer

class HuntLayerMapper {
    operator fun invoke(
        userLayer: UserLayer,
        parentCollectionId: String?,
        parentHasAccess: Boolean?,
    ): UICollectionChild.Layer {
        return UICollectionChild.Layer(
            id = userLayer.userLayerId,
            isOn = userLayer.layerOn,
            hasAccess = parentHasAccess != false && userLayer.hasAccess,
            parentCollectionId = parentCollectionId,
            enabled = userLayer.enabled,
            metadata = Metadata(
                label = userLayer.name,
                description = userLayer.description,
                previewUrl = userLayer.previewUrl,
                thumbnailUrl = userLayer.thumbnailUrl,
                showByDefault = userLayer.showByDefault,
            ),
        )
    }
}
