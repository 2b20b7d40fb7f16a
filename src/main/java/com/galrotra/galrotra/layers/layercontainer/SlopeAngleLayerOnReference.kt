/*
 * Adapts a LayerContainer into a no-argument suspend function that runs observeSlopeAngleLayerOn;
 * the arity of 1 matches the single Continuation parameter in the signature string.
 */
package com.galrotra.galrotra.layers.layercontainer

import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to LayerContainer.observeSlopeAngleLayerOn
class SlopeAngleLayerOnReference(receiver: LayerContainer?) : FunctionReferenceImpl(1, receiver, LayerContainer::class.java, "observeSlopeAngleLayerOn", "observeSlopeAngleLayerOn(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0), suspend () -> Unit {
    /**
     * Needs a non-null LayerContainer receiver, or the cast throws.
     */
    override suspend fun invoke() {
        (receiver as LayerContainer).observeSlopeAngleLayerOn()
    }
}
