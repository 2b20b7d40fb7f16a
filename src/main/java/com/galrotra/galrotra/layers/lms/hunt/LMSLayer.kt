/*
 * Holds one layer's display and state values; as a data class, its equality, hashing and copy come
 * from all nine constructor properties.
 */
package com.galrotra.galrotra.layers.lms.hunt

import galrotra.layermanagementservice.api.data.Tag

data class LMSLayer(
    val layerId: String,
    val description: String,
    val name: String,
    val thumbnailUrl: String,
    val hasAccess: Boolean,
    val enabled: Boolean,
    val layerOn: Boolean,
    val nonCollectionOrGroupTags: List<Tag>,
    val availableOffline: Boolean,
)
