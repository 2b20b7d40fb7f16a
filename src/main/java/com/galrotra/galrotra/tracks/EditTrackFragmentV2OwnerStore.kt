/*
 * Reads the ViewModelStore from the lazily resolved owner, and the first call forces ownerDelegate
 * so that the owner is produced only once.
 */
package com.galrotra.galrotra.tracks

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

private class EditTrackFragmentV2OwnerStore(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
