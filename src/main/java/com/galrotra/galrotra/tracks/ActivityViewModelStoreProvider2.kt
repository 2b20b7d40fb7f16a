package com.galrotra.galrotra.tracks

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreProvider2(private val fragment: Fragment): () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // Activity-scoped store, shared by every fragment hosted in that activity.
        return this.fragment.requireActivity().viewModelStore
    }
}
