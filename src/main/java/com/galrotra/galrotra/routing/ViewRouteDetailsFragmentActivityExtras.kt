/*
 * Builds the creation extras for a ViewModel shared with the fragment's host activity.
 */
package com.galrotra.galrotra.routing

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

private class ViewRouteDetailsFragmentActivityExtras(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment,
) : () -> CreationExtras {
    /**
     * A given producer wins; otherwise requireActivity throws if the fragment is detached.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
