package com.galrotra.galrotra.bottomnavigation

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Creation extras for an activity-scoped view model: the producer's, or else the host activity's defaults.
 */
class BottomNavigationFragmentActivityViewModelsExtras68(
    val extrasProducer: (() -> CreationExtras?)?,
    val fragment: Fragment,
) : () -> CreationExtras {
    /**
     * The activity is only touched when the producer is absent or returns null; requireActivity
     * throws when detached.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
