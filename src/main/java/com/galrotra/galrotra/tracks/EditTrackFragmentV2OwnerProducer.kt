/*
 * Forwards each call to the wrapped ownerProducer, calling it anew every time without keeping the
 * owner it returns.
 */
package com.galrotra.galrotra.tracks

import androidx.lifecycle.ViewModelStoreOwner

private class EditTrackFragmentV2OwnerProducer(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
