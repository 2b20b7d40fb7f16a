package com.galrotra.galrotra.bottomnavigation

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Creation extras for an activity-scoped view model: the producer's, or else the host activity's defaults.
 */
class BottomNavigationFragmentActivityViewModelsExtras8(
    val extrasProducer: (() -> CreationExtras?)?,
    val fragment: Fragment,
) : () -> CreationExtras {
    /**
     * A null from the producer also falls back to the activity, which must be attached or
     * requireActivity throws.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
