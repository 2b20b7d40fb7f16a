/*
 * Supplies creation extras for a view model scoped to the host activity.
 */
package com.galrotra.galrotra.tracks

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

private class EditTrackFragmentV2ActivityCreationExtras(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val fragment: Fragment,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A missing producer and a producer that returns null both fall back to the activity's
        // default extras. The producer runs again on every call, because nothing here keeps its
        // result.
        return extrasProducer?.invoke()
            ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
