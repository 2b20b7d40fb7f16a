package com.galrotra.galrotra.bottomnavigation

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStore(private val fragment: Fragment): Function0<ViewModelStore> {
    /**
     * The activity's store keeps view models alive past this fragment.
     */
    override fun invoke() = fragment.requireActivity().viewModelStore
}
