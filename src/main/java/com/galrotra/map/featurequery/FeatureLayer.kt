/*
 * Describes a queryable map layer; every field defaults to null or zero.
 */
package com.galrotra.map.featurequery

data class FeatureLayer(
    val name: String? = null,
    val thumbnailUrl: String? = null,
    val stylesheetLayerId: String? = null,
    val queryTolerance: Int = 0,
    val drawOrder: Int = 0
)
