/*
 * Wraps toggleAutoUpdates on a given view model as a suspend (Boolean) -> Unit value, carrying its
 * owner class, name and JVM signature for function-reference equality and reflection.
 */
package com.galrotra.galrotra.offline

import kotlin.jvm.internal.FunctionReferenceImpl

// Bound function reference to OfflineMapsViewModel.toggleAutoUpdates
class ToggleAutoUpdatesReference(receiver: OfflineMapsViewModel) :
    FunctionReferenceImpl(
        2,
        receiver,
        OfflineMapsViewModel::class.java,
        "toggleAutoUpdates",
        "toggleAutoUpdates(ZLkotlin/coroutines/Continuation;)Ljava/lang/Object;",
        0
    ),
    suspend (Boolean) -> Unit {
    /**
     * The cast holds because the constructor only takes an OfflineMapsViewModel as receiver.
     */
    override suspend fun invoke(p1: Boolean) = (receiver as OfflineMapsViewModel).toggleAutoUpdates(p1)
}
