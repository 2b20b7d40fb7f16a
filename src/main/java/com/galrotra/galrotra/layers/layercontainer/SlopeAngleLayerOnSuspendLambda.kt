/*
 * Runs the given container's observeSlopeAngleLayerOn as a plain suspend lambda.
 */
package com.galrotra.galrotra.layers.layercontainer

class SlopeAngleLayerOnSuspendLambda(private val container: LayerContainer): suspend () -> Unit {
    override suspend fun invoke() {
        container.observeSlopeAngleLayerOn()
    }
}
