/*
 * Pairs a layer's name with its type; either may be null.
 */
package com.galrotra.galrotra.featurequery

data class LayerNameAndType(
    val name: String?,
    val type: String?,
)
