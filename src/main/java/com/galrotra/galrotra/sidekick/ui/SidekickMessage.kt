package com.galrotra.galrotra.sidekick.ui

import kotlinx.collections.immutable.ImmutableList

/**
 * One message of the Guide chat: the user's own text, or the Guide's reply with the layers and sources it points to.
 */
data class SidekickMessage(
    val text: String,
    val sidekickGroups: SidekickGroups? = null,
    val messageType: SidekickMessageType,
) {
    enum class SidekickMessageType { USER, GUIDE }

    data class SidekickGroups(
        val layersGroups: ImmutableList<LayersGroup>?,
        val sourcesGroup: ImmutableList<SourcesGroup>?,
    )

    data class LayersGroup(
        val title: String,
        val layers: ImmutableList<Layer>,
    )

    data class SourcesGroup(
        val title: String,
        val sources: ImmutableList<Source>,
    )

    data class Source(
        val title: String,
        val url: String,
    )

    /**
     * A layer a reply offers to turn on: a legacy layer ([layerId], with the user's layer pair [layerMapSelectionId]
     * when the user has it) or a layer management service layer or layer group ([lmsLayerId]).
     */
    data class Layer(
        val layerId: Int? = null,
        val lmsLayerId: String? = null,
        val layerMapSelectionId: Int? = null,
        val layerType: LayerType,
        val isSelected: Boolean,
        val name: String,
        val description: String,
        val thumbnailUrl: String?,
        val parentLayerGroupId: String? = null,
    ) {
        enum class LayerType { LAYER, SUBLAYER, LOCKED, LMS_LAYER, LMS_LAYER_GROUP }
    }
}
