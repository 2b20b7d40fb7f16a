/*
 * Supplies the CreationExtras for an activity-scoped view model: the caller's producer when one is
 * given, otherwise the host activity's defaults.
 */
package com.galrotra.galrotra.tracks

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class ActivityCreationExtrasProvider(private val extrasProducer: (() -> CreationExtras)?, private val fragment: Fragment): () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return this.extrasProducer?.invoke()
            ?: this.fragment.requireActivity().defaultViewModelCreationExtras
    }
}
