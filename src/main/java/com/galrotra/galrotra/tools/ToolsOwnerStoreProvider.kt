/*
 * Returns the lazily resolved owner's ViewModelStore, so the owner is resolved on first call, not
 * at construction.
 */
package com.galrotra.galrotra.tools

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ToolsOwnerStoreProvider(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
