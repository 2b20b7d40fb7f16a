/*
 * Serializable filter map; all Map calls delegate to properties.
 */
package com.galrotra.map.plugins

import kotlinx.serialization.Serializable

@Serializable
data class MapFilterConfig(val properties: Map<String, FilterValue>): Map<String, FilterValue> by properties
