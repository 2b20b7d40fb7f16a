/*
 * Works like SlopeAngleLayerOnReference: it is a no-argument suspend function that runs
 * observeSlopeAngleLayerOn on the bound LayerContainer, with the same method metadata.
 */
package com.galrotra.galrotra.layers.layercontainer

import kotlin.jvm.internal.FunctionReferenceImpl

// Second bound reference to LayerContainer.observeSlopeAngleLayerOn
class SlopeAngleLayerOnReferenceCopy(receiver: LayerContainer?) : FunctionReferenceImpl(1, receiver, LayerContainer::class.java, "observeSlopeAngleLayerOn", "observeSlopeAngleLayerOn(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0), suspend () -> Unit {
    /**
     * Needs a non-null LayerContainer receiver, or the cast throws.
     */
    override suspend fun invoke() {
        (receiver as LayerContainer).observeSlopeAngleLayerOn()
    }
}
