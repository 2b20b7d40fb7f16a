package com.galrotra.galrotra.bottomnavigation

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Resolves the view model store owner from the given producer.
 */
class BottomNavigationFragmentViewModelsOwner(
    val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {
    /**
     * Nothing is cached here; each call runs the producer again.
     */
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
