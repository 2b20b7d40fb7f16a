/*
 * Supplies the default ViewModel factory for a fragment's view models, preferring the store
 * owner's own default factory and falling back to the fragment's.
 */
package com.galrotra.galrotra.tools

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ToolsFragmentDefaultViewModelFactory(
    private val viewModelsFragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
    /**
     * Reading the lazy owner here resolves it only when a factory is first requested, not when
     * this object is built.
     */
    override fun invoke() =
        when (val ownerProducer = ownerDelegate.value) {
            is HasDefaultViewModelProviderFactory -> {
                ownerProducer.defaultViewModelProviderFactory
            }

            else -> {
                viewModelsFragment.defaultViewModelProviderFactory
            }
        }
}
