/*
 * Value type pairing a runtime layer's type with its layer and source IDs.
 */
package com.galrotra.map

data class RuntimeLayerDefinition(
    val type: RuntimeLayerType,
    val layerId: String,
    val sourceId: String,
)
