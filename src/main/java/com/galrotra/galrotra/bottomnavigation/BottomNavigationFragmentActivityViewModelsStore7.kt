package com.galrotra.galrotra.bottomnavigation

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * View model store of the host activity.
 */
class BottomNavigationFragmentActivityViewModelsStore7(
    val fragment: Fragment,
) : () -> ViewModelStore {
    /**
     * Activity-wide store, so view models outlive this fragment; throws when unattached.
     */
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
