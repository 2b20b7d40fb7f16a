/*
 * Maps a service UserLayer to an LMSLayer, carrying its fields across but dropping legacy UI tags.
 */
package com.galrotra.galrotra.layers.lms.hunt

import galrotra.layermanagementservice.api.data.UserLayer

/**
 * Tags typed "collection" or "layer_group" are filtered out.
 */
fun UserLayer.toLMSLayer(): LMSLayer {
    return LMSLayer(
        layerId = userLayerId,
        description = description,
        name= name,
        thumbnailUrl = thumbnailUrl,
        hasAccess = hasAccess,
        enabled = enabled,
        layerOn = layerOn,
        nonCollectionOrGroupTags = tags.filter { !HuntLMSTag.getIsHuntLegacyUITag(it.type) },
        availableOffline = availableOffline
    )
}
