/*
 * Resolves creation extras in three steps: the producer's non-null result, then the owner's
 * default extras if the owner offers a default factory, else empty extras.
 */
package com.galrotra.galrotra.tools

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class ToolsOwnerExtrasProvider(
    private val extrasProducer: (() -> CreationExtras?)? = null,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // The elvis chain reads ownerDelegate.value only when the producer is absent or returns
        // null.
        return extrasProducer?.invoke()
            ?: (
                ownerDelegate
                    .value as?
                    HasDefaultViewModelProviderFactory
                )?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
