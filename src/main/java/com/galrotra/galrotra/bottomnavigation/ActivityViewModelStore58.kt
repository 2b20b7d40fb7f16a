package com.galrotra.galrotra.bottomnavigation

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStore58(private val fragment: Fragment): Function0<ViewModelStore> {
    /**
     * Sharing the activity's store lets sibling fragments reach one instance.
     */
    override fun invoke() = fragment.requireActivity().viewModelStore
}
