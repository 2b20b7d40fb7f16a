/*
 * Returns the owner's view model store, resolving the lazy owner on first call and reusing it
 * afterwards.
 */
package com.galrotra.galrotra.tracks

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class FragmentOwnerStoreProvider(private val ownerLazy: Lazy<ViewModelStoreOwner>): () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return this.ownerLazy.value.viewModelStore
    }
}
