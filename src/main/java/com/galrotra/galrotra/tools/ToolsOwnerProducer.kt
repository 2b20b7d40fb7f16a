/*
 * Forwards to the given owner producer on every call, without caching what it returns.
 */
package com.galrotra.galrotra.tools

import androidx.lifecycle.ViewModelStoreOwner

internal class ToolsOwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
