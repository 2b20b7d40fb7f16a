/*
 * Forwards each invocation to the given producer, calling it anew every time without caching the
 * owner.
 */
package com.galrotra.galrotra.tracks

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreOwnerProvider(private val ownerProducer: () -> ViewModelStoreOwner): () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return this.ownerProducer()
    }
}
