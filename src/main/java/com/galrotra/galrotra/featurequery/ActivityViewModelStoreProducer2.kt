package com.galrotra.galrotra.featurequery

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreProducer2(private val fragment: Fragment) :
    () -> ViewModelStore {
    /**
     * Activity-scoped store; throws IllegalStateException when called while the fragment is
     * detached.
     */
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
