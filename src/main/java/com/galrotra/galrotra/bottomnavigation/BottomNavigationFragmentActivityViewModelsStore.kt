package com.galrotra.galrotra.bottomnavigation

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * View model store of the host activity.
 */
class BottomNavigationFragmentActivityViewModelsStore(
    val fragment: Fragment,
) : () -> ViewModelStore {
    /**
     * Store shared by all fragments of the activity, so view models outlive this fragment; throws
     * when unattached.
     */
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
