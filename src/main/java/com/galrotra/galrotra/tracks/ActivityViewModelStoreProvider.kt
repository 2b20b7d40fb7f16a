package com.galrotra.galrotra.tracks

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreProvider(private val fragment: Fragment): () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // Activity-scoped store, shared by every fragment hosted in that activity; requireActivity
        // throws if the fragment is not attached to an activity.
        return this.fragment.requireActivity().viewModelStore
    }
}
