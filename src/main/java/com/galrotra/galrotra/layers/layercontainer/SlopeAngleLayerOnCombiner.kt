/*
 * Combines two flags into one that is true only when both are true.
 */
package com.galrotra.galrotra.layers.layercontainer

class SlopeAngleLayerOnCombiner: suspend (Boolean, Boolean) -> Boolean {
    override suspend fun invoke(p1: Boolean, p2: Boolean): Boolean {
        return p1 && p2
    }
}
