package com.galrotra.galrotra.bottomnavigation

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Creation extras: the producer's, else the lazily resolved owner's defaults, else empty ones.
 */
class BottomNavigationFragmentViewModelsExtras(
    val extrasProducer: (() -> CreationExtras?)?,
    val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    /**
     * A null from the producer falls through too; an owner without
     * HasDefaultViewModelProviderFactory yields CreationExtras.Empty instead of failing.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: ownerDelegate.value.let {
        (it as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
    } ?: CreationExtras.Empty
}
