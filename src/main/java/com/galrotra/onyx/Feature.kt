/*
 * Names one map feature by source, source layer and UUID for setFeatureState.
 */
package com.galrotra.onyx

import java.util.UUID

data class Feature(
    val source: String,
    val sourceLayer: String,
    val id: UUID
)
