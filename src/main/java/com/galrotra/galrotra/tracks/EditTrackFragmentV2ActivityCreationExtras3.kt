/*
 * Gives the caller's extras when its producer returns some, and otherwise the host activity's
 * default creation extras.
 */
package com.galrotra.galrotra.tracks

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

private class EditTrackFragmentV2ActivityCreationExtras3(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The producer runs again on every call, because nothing here keeps its result.
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
