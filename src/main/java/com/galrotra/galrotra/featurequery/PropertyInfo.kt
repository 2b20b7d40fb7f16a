/*
 * Describes a property by its owner name, boundary polygon and contained content.
 */
package com.galrotra.galrotra.featurequery

import com.galrotra.geometry.ONXPolygon

data class PropertyInfo(
    val ownerName: String,
    val boundary: ONXPolygon,
    val content: PropertyContent,
)
