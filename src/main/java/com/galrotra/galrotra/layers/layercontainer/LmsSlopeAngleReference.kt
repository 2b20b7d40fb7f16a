/*
 * Adapts a LayerContainer into a no-argument suspend function that runs its observeLmsSlopeAngle,
 * and also carries metadata naming that method.
 */
package com.galrotra.galrotra.layers.layercontainer

import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to LayerContainer.observeLmsSlopeAngle
class LmsSlopeAngleReference(receiver: LayerContainer?) : FunctionReferenceImpl(1, receiver, LayerContainer::class.java, "observeLmsSlopeAngle", "observeLmsSlopeAngle(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0), suspend () -> Unit {
    /**
     * Needs a non-null LayerContainer receiver, or the cast throws.
     */
    override suspend fun invoke() {
        (receiver as LayerContainer).observeLmsSlopeAngle()
    }
}
