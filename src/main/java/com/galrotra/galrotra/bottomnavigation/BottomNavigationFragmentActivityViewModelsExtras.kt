package com.galrotra.galrotra.bottomnavigation

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Creation extras for an activity-scoped view model: the producer's, or else the host activity's defaults.
 */
class BottomNavigationFragmentActivityViewModelsExtras(
    val extrasProducer: (() -> CreationExtras?)?,
    val fragment: Fragment,
) : () -> CreationExtras {
    /**
     * The activity is only touched when the producer is absent or returns null, so a non-null
     * result skips requireActivity, which throws IllegalStateException when the fragment has no
     * activity.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
