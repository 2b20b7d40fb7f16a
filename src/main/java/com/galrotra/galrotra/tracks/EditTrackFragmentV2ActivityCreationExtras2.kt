/*
 * Resolves creation extras for a view model scoped to the host activity, and prefers whatever the
 * optional producer returns.
 */
package com.galrotra.galrotra.tracks

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

private class EditTrackFragmentV2ActivityCreationExtras2(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val producer = extrasProducer
        val extras = producer?.invoke()
        // A null extrasProducer and a producer that returns null both reach the activity's default
        // extras.
        return if (extras != null) {
            extras
        } else {
            fragment.requireActivity().defaultViewModelCreationExtras
        }
    }
}
