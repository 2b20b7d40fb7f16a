package com.galrotra.galrotra.bottomnavigation

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStore(private val fragment: Fragment): Function0<ViewModelStore> {
    /**
     * The activity's store keeps view models alive past this fragment and lets sibling fragments
     * reach one instance; throws unless the fragment is attached to an activity.
     */
    override fun invoke() = fragment.requireActivity().viewModelStore
}
