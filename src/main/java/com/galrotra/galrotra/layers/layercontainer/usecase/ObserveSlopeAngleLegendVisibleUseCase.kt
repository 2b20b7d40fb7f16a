/*
 * Emits whether the slope-angle legend is visible, and recomputes it whenever the slope-angle user
 * layer or the set of active tags changes.
 */
package com.galrotra.galrotra.layers.layercontainer.usecase

import com.galrotra.common.layers.domain.model.tag.TagType
import com.galrotra.galrotra.layers.layercontainer.LayerContainer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import galrotra.layermanagementservice.api.LmsClient

class ObserveSlopeAngleLegendVisibleUseCase(
    val lmsClient: LmsClient
) {

    /**
     * A null layer gives false, and an on layer with no layer-group tags gives true; otherwise at
     * least one of those tags must be active, e.g. tags A and B with active {B} gives true.
     */
    operator fun invoke(): Flow<Boolean> =
        combine(
            lmsClient.lmsRepository.getUserLayerForLayerIdFlow(LayerContainer.LayerLegend.SLOPE_ANGLE.userLayerId),
            lmsClient.lmsRepository.allActiveTagsFlow
        ) { layer, activeTags ->
            // Get the layer group tags of the specified layer
            val layerTags = layer?.tags?.filter { tag -> tag.type == TagType.LAYERGROUP.type } ?: emptyList()
            // Get the layer tags that are still active
            val activeTagIds = layerTags.filter { tag -> activeTags.contains(tag.tagId) }
            (layer?.layerOn ?: false).let { isOn ->
                if(layerTags.isNotEmpty()) isOn && activeTagIds.isNotEmpty()
                else isOn
            }
        }
}
