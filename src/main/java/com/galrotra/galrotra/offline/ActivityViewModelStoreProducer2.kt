package com.galrotra.galrotra.offline

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreProducer2(val fragment: Fragment) : Function0<ViewModelStore> {
    /**
     * Activity store, so view models outlive this fragment; throws when detached.
     */
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
