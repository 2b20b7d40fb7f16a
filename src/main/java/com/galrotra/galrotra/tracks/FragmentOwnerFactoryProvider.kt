/*
 * Picks the view model factory for a view model stored in a chosen owner, resolving that owner
 * lazily on first invocation.
 */
package com.galrotra.galrotra.tracks

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class FragmentOwnerFactoryProvider(private val fragment: Fragment, private val ownerLazy: Lazy<ViewModelStoreOwner>) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading the lazy value here, not at construction, defers creating the owner until a
        // factory is needed.
        val owner = this@FragmentOwnerFactoryProvider.ownerLazy.value
        // Prefer the owner's own default factory, falling back to the fragment's.
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: this@FragmentOwnerFactoryProvider.fragment.defaultViewModelProviderFactory
    }
}
